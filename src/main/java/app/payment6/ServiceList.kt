package app.payment6

import com.google.gson.annotations.SerializedName

/** Services a simple payment can go to, with their limits, hints and balances. */
class ServiceList(@SerializedName("services") val services: List<Service>?) {

    class Service(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("userSupportUrl") val userSupportUrl: String?,
        @SerializedName("imageUrl") val imageUrl: String?,
        @SerializedName("amountLimit") val amountLimit: AmountLimit?,
        @SerializedName("recommendation") val recommendation: Recommendation?,
        @SerializedName("balance") val balance: Balance?,
    )

    class AmountLimit(
        @SerializedName("min") val min: String?,
        @SerializedName("max") val max: String?,
    )

    class Recommendation(
        @SerializedName("amount") val amount: String?,
        @SerializedName("hintAmount") val hintAmount: String?,
    )

    class Balance(
        @SerializedName("amount") val amount: String,
        @SerializedName("currency") val currency: String,
    )
}
