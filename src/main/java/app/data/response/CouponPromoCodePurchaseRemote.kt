/*
 * Gson model of a bought promo code, which pairs the code with its purchased coupon.
 */
package app.data.response

import com.google.gson.annotations.SerializedName

data class CouponPromoCodePurchaseRemote(
  @SerializedName("id")
  val id: String,
  @SerializedName("code")
  val code: String,
  @SerializedName("coupon")
  val coupon: CouponPurchaseRemote
)
