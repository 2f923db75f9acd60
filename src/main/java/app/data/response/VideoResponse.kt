package app.data.response

import ad.b_2

/**
 * downloadUrl is non-null, so this type cannot hold a missing URL.
 */
data class VideoResponse(
  @b_2("download_url")
  val downloadUrl: String
)
