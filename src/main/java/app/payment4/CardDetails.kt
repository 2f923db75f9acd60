package app.payment4

import ad.b_2

class CardDetails(
    number: String,
    expiryMonth: String,
    expiryYear: String,
    cvc: String,
) {
    @b_2("number")
    private val number: String = number

    @b_2("expiryMonth")
    private val expiryMonth: String = expiryMonth

    @b_2("expiryYear")
    private val expiryYear: String = expiryYear

    @b_2("cvc")
    private val cvc: String = cvc

    /**
     * ownerName and mnemonic are always null, since the constructor offers no way to set them.
     */
    @b_2("ownerName")
    private val ownerName: String? = null

    @b_2("mnemonic")
    private val mnemonic: String? = null
}
