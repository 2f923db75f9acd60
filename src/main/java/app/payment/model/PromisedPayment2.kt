package app.payment.model

import ad.b_2

internal class PromisedPayment2 {
    /**
     * url stays null unless it is assigned.
     */
    @b_2("url")
    var url: String? = null
}
