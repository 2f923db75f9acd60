package ru.telvolin.paysdkcore.domain.model.promo

import java.io.Serializable

class CardPromoChips(
    val style: CardPromoChipsStyle,
    val text: String,
) : Serializable
