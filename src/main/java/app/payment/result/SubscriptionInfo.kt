/*
 * Groups a subscription type with its subscription payment details; both are required and fixed
 * after construction.
 */
package app.payment.result

import ru.telvolin.paysdk.presentation.pay.model.SubscriptionType
import ru.telvolin.paysdkcore.domain.model.info.PaymentInfoSubscription

class SubscriptionInfo(
    val subscriptionType: SubscriptionType,
    val subscription: PaymentInfoSubscription
)
