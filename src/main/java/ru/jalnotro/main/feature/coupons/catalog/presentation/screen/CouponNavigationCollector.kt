/*
 * Turns navigation actions from the view model into NavController calls, and each call carries the
 * action's args in a bundle under the key "args". The controller is read through State on every
 * emission, so the latest one is used.
 */
package ru.jalnotro.main.feature.coupons.catalog.presentation.screen

import androidx.compose.runtime.State
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import kotlinx.coroutines.flow.FlowCollector
import ru.jalnotro.R
import app.coupon.CouponNavigationAction

class CouponNavigationCollector(private val navController: State<NavController>) :
    FlowCollector<CouponNavigationAction> {
    override suspend fun emit(value: CouponNavigationAction) {
        // Both the details and buy actions open nav_coupon, and only order selection switches to
        // nav_ask_apps_order.
        var id = R.id.nav_coupon
        when (value) {
            is CouponNavigationAction.OpenCouponDetails -> {
                navController.value.navigate(id, bundleOf("args" to value.args))
            }
            is CouponNavigationAction.OpenOrderSelection -> {
                id = R.id.nav_ask_apps_order
                navController.value.navigate(id, bundleOf("args" to value.args))
            }
            is CouponNavigationAction.BuyAppCoupon -> {
                navController.value.navigate(id, bundleOf("args" to value.args))
            }
        }
    }
}
