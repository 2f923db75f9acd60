/*
 * Order-creation request body; Gson writes each property under its annotated JSON key, and
 * custom_parameters may be null.
 */
package purchase.network

import com.google.gson.annotations.SerializedName

data class CreateOrderRequest(
    @SerializedName("type") val type: String,
    @SerializedName("item_id") val itemId: String,
    @SerializedName("custom_parameters") val purchaseUserParamsRequest: PurchaseUserParamsRequest?
)
