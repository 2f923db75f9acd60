/*
 * Gson model of a playable web game with its icon, launch link and optional rating.
 */
package app.data.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys icon_url and launch_url fill icon and playLink.
 */
data class WebGameResponse(
  @SerializedName("id")
  val id: String,
  @SerializedName("name")
  val name: String,
  @SerializedName("icon_url")
  val icon: String,
  @SerializedName("launch_url")
  val playLink: String,
  @SerializedName("rating")
  val rating: String?
)
