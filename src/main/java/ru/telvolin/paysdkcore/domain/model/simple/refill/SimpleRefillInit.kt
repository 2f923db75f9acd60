/*
 * Holds the serializable data that starts a refill session, with value equality and hashing over
 * all four constructor fields, including the private timeout.
 */
package ru.telvolin.paysdkcore.domain.model.simple.refill

import java.io.Serializable
import ru.telvolin.paysdkcore.domain.model.profile.PayerData

class SimpleRefillInit(
    val sessionId: String,
    private val sessionTimeOut: Int,
    val payerData: PayerData?,
    val refillScenarioType: RefillScenarioType
) : Serializable {
    override fun toString(): String {
        return "SimpleRefillInit(sessionId=$sessionId, sessionTimeOut=$sessionTimeOut, payerData=$payerData, refillScenarioType=$refillScenarioType)"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimpleRefillInit) return false
        // Every field takes part, so two inits with the same session id but different timeouts or
        // scenario types compare unequal.
        return sessionId == other.sessionId &&  sessionTimeOut == other.sessionTimeOut &&
                payerData == other.payerData && refillScenarioType == other.refillScenarioType
    }

    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        // The timeout Int is mixed in as its own value, and a null payerData adds 0 in the next
        // step.
        result = 31 * result + sessionTimeOut
        result = 31 * result + (payerData?.hashCode() ?: 0)
        result = 31 * result + refillScenarioType.hashCode()
        return result
    }
}
