/*
 * Cashback terms parsed by Gson as strings; cashbackValue may be null, and the lateinit fields
 * throw on read if absent.
 */
package payment.dto

import com.google.gson.annotations.SerializedName

class LoyaltyInfo {

    @SerializedName("cashbackValue")
    var cashbackValue: String? = null
        private set

    @SerializedName("minPaymentAmount")
    lateinit var minPaymentAmount: String
        private set

    @SerializedName("repaymentRatio")
    lateinit var repaymentRatio: String
        private set
}
