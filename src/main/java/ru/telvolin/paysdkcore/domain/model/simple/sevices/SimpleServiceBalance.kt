/*
 * Holds a serializable balance amount together with a private currency string.
 */
package ru.telvolin.paysdkcore.domain.model.simple.sevices

import java.io.Serializable
import java.math.BigDecimal

class SimpleServiceBalance(
    val amount: BigDecimal,
    private val currency: String
) : Serializable
