package app.payment.model3

import ad.b_2

/**
 * Both fields are lateinit and throw if read before being set.
 */
class PaymentReference {
    @b_2("extUrl")
    lateinit var extUrl: String
        private set

    @b_2("text")
    lateinit var text: String
        private set
}
