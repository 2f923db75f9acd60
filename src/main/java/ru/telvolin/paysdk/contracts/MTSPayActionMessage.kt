/*
 * A serializable value pairing an action code with optional refill and card-register messages;
 * equality covers all three fields, private ones included.
 */
package ru.telvolin.paysdk.contracts

import java.io.Serializable

class MTSPayActionMessage(
    val action: Int = 0,
    private val refillMessage: MTSPayRefillMessage? = null,
    private val cardRegisterMessage: MTSPayCardRegisterMessage? = null,
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MTSPayActionMessage) return false

        if (action != other.action) return false
        if (refillMessage != other.refillMessage) return false
        if (cardRegisterMessage != other.cardRegisterMessage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = action
        // A null message adds 0; action 2 with both messages null hashes to 31 * (31 * 2) = 1922.
        result = 31 * result + (refillMessage?.hashCode() ?: 0)
        result = 31 * result + (cardRegisterMessage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MTSPayActionMessage(action=$action, refillMessage=$refillMessage, cardRegisterMessage=$cardRegisterMessage)"
    }
}
