package app.payment.model

import ad.b_2

internal class MtsCashbackRefill2 {
    /**
     * Reading balance before it is assigned throws UninitializedPropertyAccessException.
     */
    @b_2("balance")
    lateinit var balance: String

    @b_2("url")
    var url: String? = null
}
