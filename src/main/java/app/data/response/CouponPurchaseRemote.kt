package app.data.response

import ad.b_2
import ru.jalnotro.product.data.entity.CouponKindResponse

/**
 * Every field except id may be null, including kind and application.
 */
data class CouponPurchaseRemote(
  @b_2("id")
  val id: String,
  @b_2("name")
  val name: String?,
  @b_2("kind")
  val kind: CouponKindResponse?,
  @b_2("user_guide")
  val guide: String?,
  @b_2("application")
  val application: PurchaseApplicationRemote?
)
