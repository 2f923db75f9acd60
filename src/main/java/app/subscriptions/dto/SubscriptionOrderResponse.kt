package app.subscriptions.dto

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Gson model of a subscription's order. amount defaults to zero but is nullable, so an explicit
 * JSON null still clears it.
 */
data class SubscriptionOrderResponse(
    @SerializedName("id") val id: String = "",
    @SerializedName("number") val number: String = "",
    @SerializedName("amount") val amount: BigDecimal? = BigDecimal.ZERO,
    @SerializedName("is_test") val isTest: Boolean? = null
)
