/*
 * Gson maps JSON icon data here: an image URL and pixel resolution, each null when its key is
 * absent.
 */
package app.data.response

import com.google.gson.annotations.SerializedName

/**
 * The URL is read from either "icon_url" or "cover_url", whichever key the JSON uses.
 */
data class IconResponse(
    @SerializedName(value = "icon_url", alternate = ["cover_url"])
    val iconUrl: String?,
    @SerializedName("resolution_x")
    val resolutionX: Int?,
    @SerializedName("resolution_y")
    val resolutionY: Int?,
)
