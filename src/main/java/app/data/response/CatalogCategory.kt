/*
 * Gson model of a catalog category with an id, a name and an optional cursor.
 */
package app.data.response

import com.google.gson.annotations.SerializedName

data class CatalogCategory(
  @SerializedName("id")
  val id: Int,
  @SerializedName("name")
  val name: String,
  @SerializedName("cursor")
  val cursor: String?
)
