/*
 * Models one purchase order from JSON, with its number, timestamps, test flag, URL and nullable
 * links to an app, in-app item, subscription, plan and coupon code.
 */
package app.data.response

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every parameter has a default, so a missing created_at or updated_at takes the time the object
 * was built.
 */
data class PurchaseOrderRemote(
    @SerializedName("created_at") val createdAt: Date = Date(),
    @SerializedName("updated_at") val updatedAt: Date = Date(),
    @SerializedName("number") val number: String = "",
    @SerializedName("application") val application: PurchaseApplicationRemote? = null,
    @SerializedName("in_app") val inApp: PurchaseItemRemote? = null,
    @SerializedName("subscription") val subscription: PurchaseItemRemote? = null,
    @SerializedName("aplus_plan") val aplusPlan: APlusPlanResponse? = null,
    @SerializedName("is_test") val isTest: Boolean = false,
    @SerializedName("url") val orderLink: String? = null,
    @SerializedName("coupon_promo_code") val couponPromoCode: CouponPromoCodePurchaseRemote? = null
)
