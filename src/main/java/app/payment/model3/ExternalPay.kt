/*
 * Gson model holding one optional external payment URL, written only by Gson.
 */
package app.payment.model3

import com.google.gson.annotations.SerializedName

class ExternalPay {
    @SerializedName("url")
    var url: String? = null
        private set
}
