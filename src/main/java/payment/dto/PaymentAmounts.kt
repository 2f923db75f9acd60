/*
 * Current and initial amounts as strings; currentAmount throws on read if the JSON omitted it.
 */
package payment.dto

import com.google.gson.annotations.SerializedName

class PaymentAmounts {

    @SerializedName("currentAmount")
    lateinit var currentAmount: String
        private set

    @SerializedName("initialAmount")
    var initialAmount: String? = null
        private set
}
