/*
 * Pairs a payment's current amount with an optional, nullable initial amount.
 */
package ru.telvolin.paysdkcore.domain.model.info

import java.io.Serializable
import java.math.BigDecimal

class PaymentInfoAmountInfo(
    val currentAmount: BigDecimal,
    val initialAmount: BigDecimal?,
) : Serializable
