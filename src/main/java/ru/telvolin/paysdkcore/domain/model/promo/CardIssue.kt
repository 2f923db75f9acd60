/*
 * Wraps an optional card promo structure, which defaults to null.
 */
package ru.telvolin.paysdkcore.domain.model.promo

import java.io.Serializable

class CardIssue (
    val structure: CardPromoStructure? = null
) : Serializable
