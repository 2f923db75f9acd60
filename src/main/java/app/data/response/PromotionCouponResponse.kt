/*
 * Coupon id plus an optional expected end time. The Kotlin names differ from the JSON keys id and
 * expected_finished_at.
 */
package app.data.response

import com.google.gson.annotations.SerializedName
import java.util.Date

data class PromotionCouponResponse(
    @SerializedName("id")
    val couponId: String,
    @SerializedName("expected_finished_at")
    val finishedAt: Date?,
)
