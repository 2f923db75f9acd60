package ru.jalnotro.core.domain.entity.aplussubscription

import java.math.BigDecimal

/** The A+ plan a subscription is for: its price per period, whether it is on, and its state. */
data class Aplus(
    val id: String,
    val description: String,
    val subscriptionAmount: BigDecimal,
    val isEnabled: Boolean,
    val aplusState: AplusState,
)
