/*
 * Gson model of card payment options: display order, save-card checkbox state, loyalty, fiscal
 * delivery and auto-payment availability flags, and optional mandatory info. The flags stay
 * strings exactly as received, and because they are lateinit, reading one that the JSON omitted
 * throws UninitializedPropertyAccessException.
 */
package app.payment.model3

import com.google.gson.annotations.SerializedName

class PaymentOptions {
    @SerializedName("order")
    var order: String? = null
        private set

    @SerializedName("needSaveCardCheckboxIsShowed")
    lateinit var needSaveCardCheckboxIsShowed: String
        private set

    @SerializedName("needSaveCardCheckboxIsSelected")
    lateinit var needSaveCardCheckboxIsSelected: String
        private set

    @SerializedName("isLoyaltyAvailable")
    lateinit var isLoyaltyAvailable: String
        private set

    @SerializedName("isFiscalDeliveryAvailable")
    lateinit var isFiscalDeliveryAvailable: String
        private set

    @SerializedName("isAutoPaymentAvailable")
    lateinit var isAutoPaymentAvailable: String
        private set

    @SerializedName("paymentMandatoryInfo")
    var paymentMandatoryInfo: PaymentMandatoryInfo2? = null
        private set
}
