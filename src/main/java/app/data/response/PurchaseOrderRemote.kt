package app.data.response

import ad.b_2
import java.util.Date

/**
 * Date() defaults are evaluated per construction, so an omitted timestamp becomes that moment;
 * every item reference may be null.
 */
data class PurchaseOrderRemote(
    @b_2("created_at") val createdAt: Date = Date(),
    @b_2("updated_at") val updatedAt: Date = Date(),
    @b_2("number") val number: String = "",
    @b_2("application") val application: PurchaseApplicationRemote? = null,
    @b_2("in_app") val inApp: PurchaseItemRemote? = null,
    @b_2("subscription") val subscription: PurchaseItemRemote? = null,
    @b_2("aplus_plan") val aplusPlan: APlusPlanResponse? = null,
    @b_2("is_test") val isTest: Boolean = false,
    @b_2("url") val orderLink: String? = null,
    @b_2("coupon_promo_code") val couponPromoCode: CouponPromoCodePurchaseRemote? = null
)
