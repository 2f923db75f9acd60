package app.data.response

import ad.b_2
import ru.jalnotro.product.data.entity.ApplicationTypeRemote

/**
 * Only id is required; name and type may both be null.
 */
data class CouponAppInfoResponse(
  @b_2("id")
  val id: String,
  @b_2("name")
  val name: String?,
  @b_2("type")
  val type: ApplicationTypeRemote?
)
