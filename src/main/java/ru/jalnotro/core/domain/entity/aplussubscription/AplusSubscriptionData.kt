package ru.jalnotro.core.domain.entity.aplussubscription

import java.util.Date
import ru.jalnotro.core.domain.entity.subscription.SubscriptionData

/** The user's A+ subscription with its dates; subscriptionData is null until a paid order exists. */
data class AplusSubscriptionData(
    val id: String,
    val subscriptionData: SubscriptionData?,
    val aplusData: Aplus,
    val createDate: Date,
    val paymentDate: Date,
    val nextPaymentDate: Date,
)
