/*
 * Chip styles, each tied to a string key; UNKNOWN carries an empty key.
 */
package ru.telvolin.paysdkcore.domain.model.promo

import java.io.Serializable

@Suppress("EnumNaming")
enum class CardPromoChipsStyle(val key: String) : Serializable {
    PLAIN("plain"),
    PREMIUM("premium"),
    UNKNOWN("");

    companion object
}
