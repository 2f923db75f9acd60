/*
 * Links a bought app's id, read into appId, with its package name.
 */
package app.data.response

import com.google.gson.annotations.SerializedName

data class BoughtAppResponse(
    @SerializedName("id") val appId: String,
    @SerializedName("package_name") val packageName: String
)
