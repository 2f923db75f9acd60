package app.data.response

import ad.b_2

/**
 * rating is nullable text, not a number; every other field is required.
 */
data class WebGameResponse(
  @b_2("id")
  val id: String,
  @b_2("name")
  val name: String,
  @b_2("icon_url")
  val icon: String,
  @b_2("launch_url")
  val playLink: String,
  @b_2("rating")
  val rating: String?
)
