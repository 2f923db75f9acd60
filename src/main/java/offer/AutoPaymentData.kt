/*
 * Gson model of auto-payment settings: balance and schedule availability as strings, optional
 * limits, promos keyed by payment tool, and a recommended payment option.
 */
package offer

import com.google.gson.annotations.SerializedName

class AutoPaymentData {
    /**
     * This is lateinit, so reading it throws if the JSON omitted the key.
     */
    @SerializedName("balanceAvailable")
    lateinit var balanceAvailable: String

    @SerializedName("isEnableCommission")
    var isEnableCommission: String? = null

    @SerializedName("limit")
    var limit: BalanceInfo? = null

    @SerializedName("paymentToolPromo")
    var paymentToolPromo: Map<String, Promo>? = null

    @SerializedName("promo")
    var promo: Promo? = null

    @SerializedName("recommendation")
    var recommendation: PaymentOption? = null

    @SerializedName("scheduleAvailable")
    lateinit var scheduleAvailable: String
}
