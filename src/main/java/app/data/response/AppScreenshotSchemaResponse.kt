/*
 * Holds one screenshot's size, name, download link and ordering position from JSON.
 */
package app.data.response

import com.google.gson.annotations.SerializedName

/**
 * Missing keys keep the zero, empty or null defaults.
 */
data class AppScreenshotSchemaResponse(
    @SerializedName("resolution_y") val resolutionY: Int = 0,
    @SerializedName("resolution_x") val resolutionX: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName(value = "download_url") val downloadUrl: String? = null,
    @SerializedName("position") val position: Int = 0
)
