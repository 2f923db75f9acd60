package ru.jalnotro.core.domain.entity

/** Age rating of an app. */
enum class AgeRestriction {
    AGE_0,
    AGE_6,
    AGE_12,
    AGE_16,
    AGE_18,
}
