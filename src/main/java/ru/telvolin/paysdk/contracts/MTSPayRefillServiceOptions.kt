/*
 * Serializable holder of an optional phone and bill, both null by default.
 */
package ru.telvolin.paysdk.contracts

import java.io.Serializable

data class MTSPayRefillServiceOptions(
    val phone: String? = null,
    val bill: String? = null
) : Serializable
