package app.payment.model3

import ad.b_2
import app.theme2.BannerConfig

/**
 * Every field is nullable and defaults to null, so none of them throws when read unset.
 */
class PaymentOperation {
    @b_2("banner")
    var banner: BannerConfig? = null
        private set

    @b_2("processingId")
    var processingId: String? = null
        private set

    @b_2("operationDate")
    var operationDate: String? = null
        private set

    @b_2("status")
    var status: String? = null
        private set

    @b_2("paymentId")
    var paymentId: String? = null
        private set
}
