/*
 * Handles a tap on the payment completion dialog's purchase button. For coupon promo-code orders
 * it records a button-tap analytics event and asks to close with an OpenPurchase post action for
 * the order's purchase id. For every other order type it only asks to close, with no follow-up
 * action.
 */
package ru.jalnotro.main.feature.pay.complete.presentation

import app.action.createEvent
import android.view.View
import app.domain.price.setValue
import pay.complete.PayCompleteAction
import ru.jalnotro.core.data.entity.OrderType
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PayCompletePostAction

class PayCompleteOpenPurchaseListener(
    val dialog: PayCompleteDialog,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val viewModel = dialog.viewModel

        if (viewModel.orderType == OrderType.CouponPromoCode) {
            val event = AnalyticsEventName.APP_BUTTON_TAP.createEvent(
                screenName = ScreenName.CouponDetails,
                content = "moi_pokupki",
                customOptions = mapOf(
                    "category" to "kupon",
                ),
            )
            viewModel.recordEventUseCase.recordEvent(event)
        }

        // A null post action means closing leads nowhere further, as with cancelling.
        val postAction = if (viewModel.orderType == OrderType.CouponPromoCode) {
            PayCompletePostAction.OpenPurchase(viewModel.args.purchaseId)
        } else null

        viewModel.postActionEvent.setValue(
            PayCompleteAction.Close(
                postAction = postAction,
            )
        )
    }

}
