package app.payment.model3

import ad.b_2

/**
 * url defaults to null and may stay null.
 */
class ExternalPay {
    @b_2("url")
    var url: String? = null
        private set
}
