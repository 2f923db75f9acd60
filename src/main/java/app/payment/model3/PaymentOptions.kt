package app.payment.model3

import ad.b_2

/**
 * The five flags are lateinit Strings, not Booleans, so reading one before it is set throws.
 */
class PaymentOptions {
    @b_2("order")
    var order: String? = null
        private set

    @b_2("needSaveCardCheckboxIsShowed")
    lateinit var needSaveCardCheckboxIsShowed: String
        private set

    @b_2("needSaveCardCheckboxIsSelected")
    lateinit var needSaveCardCheckboxIsSelected: String
        private set

    @b_2("isLoyaltyAvailable")
    lateinit var isLoyaltyAvailable: String
        private set

    @b_2("isFiscalDeliveryAvailable")
    lateinit var isFiscalDeliveryAvailable: String
        private set

    @b_2("isAutoPaymentAvailable")
    lateinit var isAutoPaymentAvailable: String
        private set

    @b_2("paymentMandatoryInfo")
    var paymentMandatoryInfo: PaymentMandatoryInfo2? = null
        private set
}
