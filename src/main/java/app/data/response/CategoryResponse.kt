package app.data.response

import ad.b_2
import ru.jalnotro.product.data.entity.ApplicationTypeRemote

/**
 * Only name and id are required; description, both covers and appType may be null.
 */
data class CategoryResponse(
  @b_2("name")
  val name: String,
  @b_2("id")
  val id: Int,
  @b_2("description")
  val description: String?,
  @b_2("cover_url")
  val coverUrl: String?,
  @b_2("cover")
  val cover: IconResponse?,
  @b_2("app_type")
  val appType: ApplicationTypeRemote?
)
