/*
 * Serializable card details: optional commission, complex type as an enum and as a string,
 * subtitle, image URL and mandatory payment info.
 */
package ru.telvolin.paysdkcore.domain.model.card.info

import java.io.Serializable
import java.math.BigDecimal

import ru.telvolin.paysdkcore.domain.model.PaymentMandatoryInfo
import ru.telvolin.paysdkcore.domain.model.PaymentToolComplexType

/**
 * Информация о карте
 */
class CardInfo(
    private val commission: BigDecimal?,
    val complexType: PaymentToolComplexType?,
    private val complexTypeStr: String?,
    private val subTitle: String?,
    val imageUrl: String?,
    val paymentMandatoryInfo: PaymentMandatoryInfo?
) : Serializable {

    /**
     * Builds an empty instance with all six fields set to null.
     */
    constructor() : this(null, null, null, null, null, null)
}
