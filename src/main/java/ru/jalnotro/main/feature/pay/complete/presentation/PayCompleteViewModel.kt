/*
 * Builds the fixed screen state for the payment completion dialog from the fragment arguments. It
 * also holds a channel through which click listeners push close actions. The order type is read
 * once at construction, and from it the title, optional description and button action are chosen.
 * The state never changes afterwards, because only a read-only view of the state flow is kept.
 */
package ru.jalnotro.main.feature.pay.complete.presentation

import androidx.lifecycle.ViewModel
import app.domain.price.ChannelFlowHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import pay.complete.PayCompleteAction
import pay.complete.PayCompleteUiState
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import ru.jalnotro.core.data.entity.OrderType
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.feature.pay.complete.entity.PayCompleteArgs
import ru.jalnotro.main.feature.pay.complete.entity.PayCompleteDescription
import ru.jalnotro.main.feature.pay.complete.entity.PayCompleteDialogPostAction
import ru.jalnotro.main.feature.pay.complete.entity.PayCompleteTitle

class PayCompleteViewModel internal constructor(
    getInitialDataUseCase: FragmentArgsHolder<PayCompleteArgs>,
    val recordEventUseCase: RecordEventUseCase,
) : ViewModel() {

    val args = getInitialDataUseCase.getArguments()
    val orderType = args.orderType

    /**
     * For example, CouponPromoCode gives the coupon title, the coupon description and the
     * OpenPurchase action, while Subscription gives the subscription title, no description and
     * Close.
     */
    val uiState = MutableStateFlow(
        PayCompleteUiState(
            title = when (orderType) {
                OrderType.Application -> PayCompleteTitle.PayAppComplete
                OrderType.InApp -> PayCompleteTitle.PayInAppComplete
                OrderType.Subscription,
                OrderType.APlus,
                OrderType.DevelopmentSubscription -> PayCompleteTitle.PaySubscriptionComplete
                OrderType.CouponPromoCode -> PayCompleteTitle.PayCouponComplete
            },
            description = if (orderType == OrderType.CouponPromoCode) {
                PayCompleteDescription.PayCouponComplete
            } else null,
            action = if (orderType == OrderType.CouponPromoCode) {
                PayCompleteDialogPostAction.OpenPurchase
            } else PayCompleteDialogPostAction.Close,
        )
    ).asStateFlow()

    /**
     * PayCompleteOpenPurchaseListener writes close actions here, and postActions is the flow form
     * of the same channel for readers.
     */
    val postActionEvent = ChannelFlowHolder<PayCompleteAction>()
    val postActions = postActionEvent.asFlow()
}
