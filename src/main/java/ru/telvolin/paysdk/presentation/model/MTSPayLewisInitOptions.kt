package ru.telvolin.paysdk.presentation.model

import java.io.Serializable

/**
 * Класс для указания опций оплаты Lewis
 * @param serviceToken токен авторизации
 * @param phone номер телефона пользователя
 * @param cardId идентификатор карты
 * @param maskedPan маскированный номер карты
 */
class MTSPayLewisInitOptions(
    val serviceToken: String,
    val phone: String,
    val cardId: String,
    val maskedPan: String
) : Serializable {

    /**
     * Uses the same four fields as equals, so equal objects hash equally; none is nullable, so no
     * null handling is needed.
     */
    override fun hashCode(): Int {
        var result = serviceToken.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + cardId.hashCode()
        result = 31 * result + maskedPan.hashCode()
        return result
    }

    override fun toString(): String {
        return "MTSPayLewisInitOptions(serviceToken=$serviceToken, phone=$phone, cardId=$cardId, maskedPan=$maskedPan)"
    }

    /**
     * Value equality: two instances built from identical strings compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MTSPayLewisInitOptions) return false

        if (serviceToken != other.serviceToken) return false
        if (phone != other.phone) return false
        if (cardId != other.cardId) return false
        if (maskedPan != other.maskedPan) return false

        return true
    }
}
