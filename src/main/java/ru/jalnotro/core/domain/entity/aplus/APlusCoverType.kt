package ru.jalnotro.core.domain.entity.aplus

enum class APlusCoverType {
    APLUS_PLAN_DETAILS,
    APPLICATION_APLUS_PREVIEW,
    APLUS_SUCCESSED_PURCHASE,
}
