/*
 * Carries the id, name and optional icon URL of the app tied to a purchase.
 */
package app.data.response

import com.google.gson.annotations.SerializedName

data class PurchaseApplicationRemote(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("icon_url") val iconUrl: String? = null
)
