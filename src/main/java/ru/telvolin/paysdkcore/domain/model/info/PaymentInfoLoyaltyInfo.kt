/*
 * Holds an optional cashback value with a required repayment ratio and minimum payment amount.
 */
package ru.telvolin.paysdkcore.domain.model.info

import java.io.Serializable
import java.math.BigDecimal

class PaymentInfoLoyaltyInfo(
    private val cashbackValue: BigDecimal?,
    private val repaymentRatio: BigDecimal,
    private val minPaymentAmount: BigDecimal,
) : Serializable
