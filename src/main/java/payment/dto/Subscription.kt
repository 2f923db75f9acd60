/*
 * Subscription terms read by Gson; amounts, dates, periods and counts stay raw strings, and an
 * optional nested SubscriptionPromo carries promo terms.
 */
package payment.dto

import com.google.gson.annotations.SerializedName

class Subscription {

    /**
     * This field and the five other lateinit fields throw on read if their key was missing from
     * the JSON.
     */
    @SerializedName("amount")
    lateinit var amount: String
        private set

    @SerializedName("endDate")
    var endDate: String? = null
        private set

    @SerializedName("merchantMnemonic")
    var merchantMnemonic: String? = null
        private set

    @SerializedName("nextPaymentDate")
    lateinit var nextPaymentDate: String
        private set

    @SerializedName("period")
    lateinit var period: String
        private set

    @SerializedName("periodType")
    lateinit var periodType: String
        private set

    @SerializedName("promo")
    var promo: SubscriptionPromo? = null
        private set

    /**
     * Gson matches this key character for character, so it must stay spelled exactly as in the
     * JSON or the value stays null.
     */
    @SerializedName("retryAttemtpsQty")
    var retryAttemtpsQty: String? = null
        private set

    @SerializedName("startDate")
    lateinit var startDate: String
        private set

    @SerializedName("trialPeriod")
    var trialPeriod: String? = null
        private set

    @SerializedName("userMnemonic")
    lateinit var userMnemonic: String
        private set
}
