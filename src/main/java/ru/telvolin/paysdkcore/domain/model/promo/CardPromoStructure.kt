/*
 * Card promo content: a product name, a title, an optional description, an image URL, a chip list
 * and a required action; alias is private.
 */
package ru.telvolin.paysdkcore.domain.model.promo

import java.io.Serializable

class CardPromoStructure(
    private val alias: String,
    val productName: String,
    val title: String,
    val description: String?,
    val imageUrl: String,
    val chips: List<CardPromoChips>,
    val action: CardPromoAction
) : Serializable
