/*
 * Gson model of a payment operation result: an optional banner config plus processing id,
 * operation date, status and payment id, each left null when its key is absent from the JSON.
 */
package app.payment.model3

import com.google.gson.annotations.SerializedName
import app.theme2.BannerConfig

class PaymentOperation {
    @SerializedName("banner")
    var banner: BannerConfig? = null
        private set

    @SerializedName("processingId")
    var processingId: String? = null
        private set

    @SerializedName("operationDate")
    var operationDate: String? = null
        private set

    @SerializedName("status")
    var status: String? = null
        private set

    @SerializedName("paymentId")
    var paymentId: String? = null
        private set
}
