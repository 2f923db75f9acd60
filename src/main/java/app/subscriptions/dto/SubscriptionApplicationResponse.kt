/*
 * Gson model of a subscription's app; absent JSON keys keep these defaults, and iconUrl may stay
 * null.
 */
package app.subscriptions.dto

import com.google.gson.annotations.SerializedName

data class SubscriptionApplicationResponse(
    @SerializedName("icon_url") val iconUrl: String? = null,
    @SerializedName("name") val name: String = "",
    @SerializedName("package_name") val packageName: String = "",
    @SerializedName("id") val id: String = "",
)
