/*
 * Promo terms for a subscription; amount and durationType are lateinit and throw on read if
 * missing, while endDate and period may be null.
 */
package payment.dto

import com.google.gson.annotations.SerializedName

class SubscriptionPromo {

    @SerializedName("amount")
    lateinit var amount: String
        private set

    @SerializedName("durationType")
    lateinit var durationType: String
        private set

    @SerializedName("endDate")
    var endDate: String? = null
        private set

    @SerializedName("period")
    var period: String? = null
        private set
}
