/*
 * Holds a card's display name, number, expiry and CVC as serializable strings.
 */
package ru.telvolin.paysdkcore.domain.model

import java.io.Serializable

class CardDomainModel(
    val cardDisplayName: String,
    val number: String,
    val expiryMonth: String,
    val expiryYear: String,
    val cvc: String,
) : Serializable {

    /**
     * Always true and null; the constructor can't set them.
     */
    val isNeedSaveCard: Boolean = true
    val ownerName: String? = null
}
