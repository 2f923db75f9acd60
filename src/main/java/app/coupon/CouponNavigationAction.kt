/*
 * Navigation requests for the coupon feature, each carrying its target's arguments.
 */
package app.coupon

import ru.jalnotro.main.feature.categoryapps.presentation.entity.AskAppsOrderDialogArguments
import ru.jalnotro.main.feature.coupons.details.presentation.entity.CouponDetailsArguments

sealed interface CouponNavigationAction {

    data class OpenOrderSelection(
        val args: AskAppsOrderDialogArguments
    ) : CouponNavigationAction

    data class OpenCouponDetails(
        val args: CouponDetailsArguments
    ) : CouponNavigationAction

    /**
     * Takes the same argument type as OpenCouponDetails, so only the case itself separates buying
     * from viewing details.
     */
    data class BuyAppCoupon(
        val args: CouponDetailsArguments
    ) : CouponNavigationAction
}
