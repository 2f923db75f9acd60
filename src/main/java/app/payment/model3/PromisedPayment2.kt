/*
 * Gson model of the promised-payment option: order, title, subtitle, tooltip, the loyalty, fiscal
 * delivery and BNPL availability flags as strings, an optional external payment link and an image
 * URL. The title and the three flags are lateinit and throw if they are read when missing from the
 * JSON.
 */
package app.payment.model3

import com.google.gson.annotations.SerializedName

class PromisedPayment2 {
    @SerializedName("order")
    var order: String? = null
        private set

    @SerializedName("title")
    lateinit var title: String
        private set

    @SerializedName("subTitle")
    var subtitle: String? = null
        private set

    @SerializedName("toolTipText")
    var toolTipText: String? = null
        private set

    @SerializedName("isLoyaltyAvailable")
    lateinit var isLoyaltyAvailable: String
        private set

    @SerializedName("isFiscalDeliveryAvailable")
    lateinit var isFiscalDeliveryAvailable: String
        private set

    @SerializedName("isBnplAvailable")
    lateinit var isBnplAvailable: String
        private set

    @SerializedName("externalPay")
    var externalPay: ExternalPay? = null
        private set

    @SerializedName("imageUrl")
    var imageUrl: String? = null
        private set
}
