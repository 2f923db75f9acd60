/*
 * Gson target with one url, left null when the JSON omits it.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

class PromisedPayment2 {
    @SerializedName("url")
    var url: String? = null
}
