/*
 * Serializable result details; the amount and tool name are private and hidden from callers.
 */
package ru.telvolin.paysdk.contracts

import java.io.Serializable
import java.math.BigDecimal

class MTSPayResultInfo(
    private val amount: BigDecimal?,
    private val paymentToolName: String?
) : Serializable
