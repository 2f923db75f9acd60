/*
 * Serializable data carrier for refill settings: a token, an optional amount, optional service
 * details and two permission flags.
 */
package ru.telvolin.paysdk.contracts

import java.io.Serializable
import java.math.BigDecimal

data class MTSPayRefillOptions(
    val serviceToken: String,
    val amount: BigDecimal?,
    var service: MTSPayRefillServiceOptions?,
    val canOpenCashback: Boolean,
    val canOpenPromisedPayment: Boolean
) : Serializable
