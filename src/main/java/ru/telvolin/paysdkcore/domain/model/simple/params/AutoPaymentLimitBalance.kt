/*
 * Three required AutoPaymentLimitMinMax values: the amount, the balance threshold and the monthly
 * payments limit.
 */
package ru.telvolin.paysdkcore.domain.model.simple.params

import java.io.Serializable

class AutoPaymentLimitBalance(
    val amount: AutoPaymentLimitMinMax,
    val balanceThreshold: AutoPaymentLimitMinMax,
    val monthlyPaymentsLimit: AutoPaymentLimitMinMax,
) : Serializable
