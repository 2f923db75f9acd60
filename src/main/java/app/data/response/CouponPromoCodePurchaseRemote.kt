package app.data.response

import ad.b_2

/**
 * coupon is non-null here, though most fields inside CouponPurchaseRemote are nullable.
 */
data class CouponPromoCodePurchaseRemote(
  @b_2("id")
  val id: String,
  @b_2("code")
  val code: String,
  @b_2("coupon")
  val coupon: CouponPurchaseRemote
)
