/*
 * Promo action pairing a nullable rule with a nullable external system URL.
 */
package ru.telvolin.paysdkcore.domain.model.promo

import java.io.Serializable

class CardPromoAction(
    val rule: String?,
    val extSystemUrl: String?
) : Serializable
