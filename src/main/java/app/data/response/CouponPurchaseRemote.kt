/*
 * Gson model of a purchased coupon with its kind, guide text and application.
 */
package app.data.response

import com.google.gson.annotations.SerializedName
import ru.jalnotro.product.data.entity.CouponKindResponse

/**
 * Only id is non-nullable, and guide is read from the JSON key user_guide.
 */
data class CouponPurchaseRemote(
  @SerializedName("id")
  val id: String,
  @SerializedName("name")
  val name: String?,
  @SerializedName("kind")
  val kind: CouponKindResponse?,
  @SerializedName("user_guide")
  val guide: String?,
  @SerializedName("application")
  val application: PurchaseApplicationRemote?
)
