/*
 * One payment option; the JSON name maps to title and icon_url to icon.
 */
package purchase.network

import com.google.gson.annotations.SerializedName

data class PaymentTypeResponse(
    @SerializedName("kind") val kind: String,
    @SerializedName("name") val title: String,
    @SerializedName("icon_url") val icon: String
)
