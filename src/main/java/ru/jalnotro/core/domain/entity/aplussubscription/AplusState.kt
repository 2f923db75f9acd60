package ru.jalnotro.core.domain.entity.aplussubscription

/** The state of the user's A+ subscription order. */
enum class AplusState {
    AWAITING_PAYMENT,
}
