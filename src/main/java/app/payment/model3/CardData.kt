package app.payment.model3

import ad.b_2

/**
 * ownerName is the only nullable field; needSaveCard is held as a String.
 */
class CardData(
    @b_2("number") private val number: String,
    @b_2("expiryMonth") private val expiryMonth: String,
    @b_2("expiryYear") private val expiryYear: String,
    @b_2("cvc") private val cvc: String,
    @b_2("ownerName") private val ownerName: String?,
    @b_2("needSaveCard") private val isNeedSaveCard: String,
)
