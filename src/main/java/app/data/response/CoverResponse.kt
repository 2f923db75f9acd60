package app.data.response

import ad.b_2

/**
 * Every field has a default: null URL and a 0 by 0 resolution.
 */
data class CoverResponse(
  @b_2("download_url")
  val downloadUrl: String? = null,
  @b_2("resolution_x")
  val resolutionX: Int = 0,
  @b_2("resolution_y")
  val resolutionY: Int = 0
)
