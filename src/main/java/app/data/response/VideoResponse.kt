/*
 * Gson model holding the required download URL of a video.
 */
package app.data.response

import com.google.gson.annotations.SerializedName

data class VideoResponse(
  @SerializedName("download_url")
  val downloadUrl: String
)
