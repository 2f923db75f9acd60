/*
 * Intents a coupon catalog screen can raise, each carrying the data its handler needs.
 */
package app.coupon

import app.coupon.model.AppCoupon
import ru.jalnotro.main.common.presentation.compose.items.FilterComposeItem

/**
 * Sealed, so a when over these actions must cover all four cases.
 */
internal sealed interface CouponCatalogAction {

    data class ActionBuyCoupon(
        val coupon: AppCoupon
    ) : CouponCatalogAction

    data object ActionRefresh : CouponCatalogAction

    data class ActionOpenCouponDetails(
        val couponId: String
    ) : CouponCatalogAction

    data class FilterCatalog(
        val item: FilterComposeItem
    ) : CouponCatalogAction
}
