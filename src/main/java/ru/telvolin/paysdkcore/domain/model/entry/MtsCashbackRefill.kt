/*
 * Cashback refill entry point with a required balance and an optional URL.
 */
package ru.telvolin.paysdkcore.domain.model.entry

import java.io.Serializable
import java.math.BigDecimal

class MtsCashbackRefill(
    val balance: BigDecimal,
    private val url: String?,
) : Serializable
