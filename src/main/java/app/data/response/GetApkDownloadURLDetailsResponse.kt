package app.data.response

import ad.b_2

/**
 * Both event and coupon may be null, so details can carry nothing.
 */
data class GetApkDownloadURLDetailsResponse(
  @b_2("event")
  val event: String?,
  @b_2("coupon")
  val coupon: PromotionCouponResponse?
)
