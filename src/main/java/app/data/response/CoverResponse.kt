/*
 * Gson model of a cover image's URL and pixel resolution.
 */
package app.data.response

import com.google.gson.annotations.SerializedName

/**
 * When arguments are omitted, the Kotlin defaults give a null URL and a resolution of zero by
 * zero.
 */
data class CoverResponse(
  @SerializedName("download_url")
  val downloadUrl: String? = null,
  @SerializedName("resolution_x")
  val resolutionX: Int = 0,
  @SerializedName("resolution_y")
  val resolutionY: Int = 0
)
