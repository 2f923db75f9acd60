package app.payment.model3

import ad.b_2

/**
 * type and text throw if read before being set; reference may be null.
 */
class PaymentMandatoryInfo2 {
    @b_2("type")
    lateinit var type: String
        private set

    @b_2("text")
    lateinit var text: String
        private set

    @b_2("reference")
    var reference: PaymentReference? = null
        private set
}
