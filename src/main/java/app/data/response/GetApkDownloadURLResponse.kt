/*
 * Gson model of an APK download reply.
 */
package app.data.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON key url fills apkUrl, while the AAB URL list and the details may be absent.
 */
data class GetApkDownloadURLResponse(
  @SerializedName("url")
  val apkUrl: String,
  @SerializedName("aabs")
  val aabApkUrls: List<AabDownloadURLResponse>?,
  @SerializedName("details")
  val details: GetApkDownloadURLDetailsResponse?
)
