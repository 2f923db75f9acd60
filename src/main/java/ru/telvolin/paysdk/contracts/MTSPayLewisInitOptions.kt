/*
 * Holds the serializable data for entering the widget from the Lewis flow. Every property has a
 * private setter and there is no constructor, so values start as empty strings or null and change
 * only inside this class. Equality and hashing cover all six properties.
 */
package ru.telvolin.paysdk.contracts

import java.io.Serializable
import java.math.BigDecimal

class MTSPayLewisInitOptions : Serializable {
    var serviceToken: String = ""
        private set

    var phone: String = ""
        private set

    var cardId: String = ""
        private set

    var maskedPan: String = ""
        private set

    /**
     * BigDecimal equality also compares scale, so amounts of 1.0 and 1.00 make two instances
     * unequal here.
     */
    var amount: BigDecimal? = null
        private set

    /**
     * SdkViewModel.onSubmitClicked reads this to build the options for the next start.
     */
    var refillOptions: MTSPayRefillOptions? = null
        private set

    override fun hashCode(): Int {
        var result = serviceToken.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + cardId.hashCode()
        result = 31 * result + maskedPan.hashCode()
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (refillOptions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MTSPayLewisInitOptions(serviceToken=$serviceToken, phone=$phone, cardId=$cardId, maskedPan=$maskedPan, amount=$amount, refillOptions=$refillOptions)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MTSPayLewisInitOptions) return false

        if (serviceToken != other.serviceToken) return false
        if (phone != other.phone) return false
        if (cardId != other.cardId) return false
        if (maskedPan != other.maskedPan) return false
        if (amount != other.amount) return false
        if (refillOptions != other.refillOptions) return false

        return true
    }
}
