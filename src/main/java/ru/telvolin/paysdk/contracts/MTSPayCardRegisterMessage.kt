package ru.telvolin.paysdk.contracts

import java.io.Serializable

/**
 * [cardPan] - маскированный номер привязанной карты
 */
class MTSPayCardRegisterMessage(
    val cardPan: String
) : Serializable
