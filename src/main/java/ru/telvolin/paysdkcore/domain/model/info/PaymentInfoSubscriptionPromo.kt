/*
 * Describes a subscription promo: a private amount, a durationType, and nullable period and
 * endDate values.
 */
package ru.telvolin.paysdkcore.domain.model.info

import java.io.Serializable
import java.math.BigDecimal

class PaymentInfoSubscriptionPromo(
    private val amount: BigDecimal,
    val durationType: PaymentInfoSubscriptionPromoPeriodType,
    val period: Int?,
    val endDate: String?,
) : Serializable
