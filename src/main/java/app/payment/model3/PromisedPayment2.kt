package app.payment.model3

import ad.b_2

/**
 * title and the three flags throw if read before being set.
 */
class PromisedPayment2 {
    @b_2("order")
    var order: String? = null
        private set

    @b_2("title")
    lateinit var title: String
        private set

    /**
     * The property is spelled subtitle, while its annotation says subTitle.
     */
    @b_2("subTitle")
    var subtitle: String? = null
        private set

    @b_2("toolTipText")
    var toolTipText: String? = null
        private set

    @b_2("isLoyaltyAvailable")
    lateinit var isLoyaltyAvailable: String
        private set

    @b_2("isFiscalDeliveryAvailable")
    lateinit var isFiscalDeliveryAvailable: String
        private set

    @b_2("isBnplAvailable")
    lateinit var isBnplAvailable: String
        private set

    @b_2("externalPay")
    var externalPay: ExternalPay? = null
        private set

    @b_2("imageUrl")
    var imageUrl: String? = null
        private set
}
