/*
 * Gson model of the optional event and coupon that come with an APK download reply.
 */
package app.data.response

import com.google.gson.annotations.SerializedName

data class GetApkDownloadURLDetailsResponse(
  @SerializedName("event")
  val event: String?,
  @SerializedName("coupon")
  val coupon: PromotionCouponResponse?
)
