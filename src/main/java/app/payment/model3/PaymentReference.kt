/*
 * Gson model of a link's external URL and display text; reading either one before Gson sets it
 * throws.
 */
package app.payment.model3

import com.google.gson.annotations.SerializedName

class PaymentReference {
    @SerializedName("extUrl")
    lateinit var extUrl: String
        private set

    @SerializedName("text")
    lateinit var text: String
        private set
}
