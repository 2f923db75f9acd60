/*
 * Gson model of a web-games category whose id is a string, not an Int.
 */
package app.data.response

import com.google.gson.annotations.SerializedName

data class CategoryWebGamesResponse(
  @SerializedName("name")
  val name: String,
  @SerializedName("id")
  val id: String
)
