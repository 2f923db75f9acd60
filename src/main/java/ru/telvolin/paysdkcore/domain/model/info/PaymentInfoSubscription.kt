/*
 * Describes a subscription: its amount, start and next payment dates as plain strings, an Int
 * period with a periodType unit, and optional end date, trial period and promo.
 */
package ru.telvolin.paysdkcore.domain.model.info

import java.io.Serializable
import java.math.BigDecimal

class PaymentInfoSubscription(
    private val userMnemonic: String,
    val amount: BigDecimal,
    private val startDate: String,
    val nextPaymentDate: String,
    val period: Int,
    val periodType: PaymentInfoPeriodType,
    private val merchantMnemonic: String?,
    private val endDate: String?,
    val trialPeriod: Int?,
    private val retryAttemtpsQty: String?,
    val promo: PaymentInfoSubscriptionPromo?,
) : Serializable
