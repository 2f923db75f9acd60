/*
 * Describes a purchased in-app item or subscription with its id, name and owning application.
 */
package app.data.response

import com.google.gson.annotations.SerializedName

data class PurchaseItemRemote(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("application") val application: PurchaseApplicationRemote = PurchaseApplicationRemote()
)
