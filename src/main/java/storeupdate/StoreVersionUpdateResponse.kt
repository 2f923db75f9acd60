package storeupdate

import com.google.gson.annotations.SerializedName

/** The store's answer on whether a newer version of the store app is offered. */
data class StoreVersionUpdateResponse(
    @SerializedName("update_type") val updateType: String?,
    @SerializedName("version_name") val versionName: String?,
    @SerializedName("version_code") val versionCode: Long?,
    @SerializedName("update_link") val updateLink: String?,
)
