package app.data.response

import ad.b_2

/**
 * apkUrl is non-null; aabApkUrls and details may both be null.
 */
data class GetApkDownloadURLResponse(
  @b_2("url")
  val apkUrl: String,
  @b_2("aabs")
  val aabApkUrls: List<AabDownloadUrlResponse>?,
  @b_2("details")
  val details: GetApkDownloadURLDetailsResponse?
)
