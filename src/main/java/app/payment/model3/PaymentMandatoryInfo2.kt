/*
 * Gson model of a mandatory payment notice with its type and text, plus an optional reference
 * link.
 */
package app.payment.model3

import com.google.gson.annotations.SerializedName

class PaymentMandatoryInfo2 {
    @SerializedName("type")
    lateinit var type: String
        private set

    @SerializedName("text")
    lateinit var text: String
        private set

    @SerializedName("reference")
    var reference: PaymentReference? = null
        private set
}
