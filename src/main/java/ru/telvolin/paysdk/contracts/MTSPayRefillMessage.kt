/*
 * A serializable pairing of params text and a service type, compared by identity.
 */
package ru.telvolin.paysdk.contracts

import java.io.Serializable

class MTSPayRefillMessage(
    private val params: String,
    private val serviceType: RefillServiceType
) : Serializable
