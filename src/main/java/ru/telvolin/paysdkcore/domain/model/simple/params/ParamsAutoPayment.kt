/*
 * Autopayment settings: required balance and schedule availability flags, a nullable commission
 * flag that can be unset rather than false, an optional promo, limits, a String-keyed promo map
 * and a recommendation.
 */
package ru.telvolin.paysdkcore.domain.model.simple.params

import java.io.Serializable

class ParamsAutoPayment(
    val isEnableCommission: Boolean?,
    val balanceAvailable: Boolean,
    val scheduleAvailable: Boolean,
    val promo: ParamsAutoPaymentPromo?,
    val limit: AutoPaymentLimit?,
    val paymentToolPromo: Map<String, ParamsAutoPaymentPromo>?,
    val recommendation: AutoPaymentRecommendation?,
) : Serializable
