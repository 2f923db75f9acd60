/*
 * Gson model of a category. The name and id are required, while the description, cover URL, cover
 * icon and application type are nullable.
 */
package app.data.response

import com.google.gson.annotations.SerializedName
import ru.jalnotro.product.data.entity.ApplicationTypeRemote

data class CategoryResponse(
  @SerializedName("name")
  val name: String,
  @SerializedName("id")
  val id: Int,
  @SerializedName("description")
  val description: String?,
  @SerializedName("cover_url")
  val coverUrl: String?,
  @SerializedName("cover")
  val cover: IconResponse?,
  @SerializedName("app_type")
  val appType: ApplicationTypeRemote?
)
