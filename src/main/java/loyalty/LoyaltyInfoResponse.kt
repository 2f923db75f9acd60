package loyalty

import com.google.gson.annotations.SerializedName

/** Loyalty (cashback) state of the payer, as the payment server sends it. */
class LoyaltyInfoResponse(@SerializedName("mtsCashback") val mtsCashback: Cashback?) {

    class Cashback(
        @SerializedName("cashBackValue") val cashBackValue: String,
        @SerializedName("withdrawal") val withdrawal: Withdrawal?,
        @SerializedName("charging") val charging: Charging?,
        @SerializedName("additionalInfo") val additionalInfo: AdditionalInfo?,
    )

    class Withdrawal(
        @SerializedName("isBlocked") val isBlocked: Boolean,
        @SerializedName("repaymentRatio") val repaymentRatio: String,
        @SerializedName("minPaymentAmount") val minPaymentAmount: String,
    )

    class Charging(
        @SerializedName("amount") val amount: String?,
        @SerializedName("percentage") val percentage: String?,
    )

    class AdditionalInfo(
        @SerializedName("imageUrl") val imageUrl: String?,
        @SerializedName("text") val text: String,
        @SerializedName("action") val action: Action?,
    )

    class Action(@SerializedName("value") val value: String)
}
