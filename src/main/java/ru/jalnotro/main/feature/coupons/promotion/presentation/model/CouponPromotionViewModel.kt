package ru.jalnotro.main.feature.coupons.promotion.presentation.model

import androidx.lifecycle.viewModelScope
import app.action.AnalyticsEventFactory
import app.domain.price.setValue
import app.filters.DateFormatter
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import usecase.GetUserPurchaseByIdUseCase
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.domain.entity.coupon.PromotionExtra
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.feature.coupons.promotion.presentation.entity.CouponPromotionAction
import ru.jalnotro.main.feature.coupons.promotion.presentation.entity.CouponPromotionArguments
import ru.jalnotro.main.feature.coupons.promotion.presentation.entity.CouponPromotionDescription
import ru.jalnotro.main.feature.coupons.promotion.presentation.entity.CouponPromotionTitle
import ru.jalnotro.main.feature.purchasedetails.presentation.entity.PurchaseDetailsFragmentArguments
import ru.jalnotro.product.domain.usecase.GetUserPurchaseByIdUseCaseImpl
import action.Action
import action.CouponPromotionUiState
import action.PurchaseDetailsAction
import base.BaseViewModel

internal class CouponPromotionViewModel(
    getInitialDataUseCase: FragmentArgsHolder,
    getUserPurchaseByIdUseCase: GetUserPurchaseByIdUseCaseImpl,
    private val recordEventUseCase: RecordEventUseCase,
) : BaseViewModel<CouponPromotionUiState, PurchaseDetailsAction>(
    initialState = CouponPromotionUiState(title = null, description = null, actionBtn = null)
) {

    /**
     * Stored by its interface type, so only the interface's methods are called here.
     */
    private val userPurchaseByIdUseCase: GetUserPurchaseByIdUseCase = getUserPurchaseByIdUseCase

    /**
     * Throws ClassCastException when the holder carries arguments of any other type; nothing below
     * handles that.
     */
    private val arguments = getInitialDataUseCase.getArguments() as CouponPromotionArguments

    init {
        // The show event is recorded once per ViewModel, before the first state is set.
        recordEventUseCase.recordEvent(
            AnalyticsEventFactory.createEvent(
                eventName = AnalyticsEventName.SHOW_ITEM,
                product = AnalyticsProduct(arguments.appId, arguments.appName, null),
                screen = ScreenName.Main,
                params = mapOf("category" to "promokod"),
                placeBlock = "besplatnyi_prokomod",
                placeItem = arguments.extra.statusName,
            )
        )
        updateState {
            // This `when` produces the state with no else branch, so every status needs a branch
            // here.
            when (arguments.extra.status) {
                PromotionExtra.Status.PUSH_TRIGGERED -> {
                    CouponPromotionUiState(
                        title = CouponPromotionTitle.CouponForDownloading,
                        description = CouponPromotionDescription.CouponForDownloading(arguments.appName),
                        actionBtn = CouponPromotionAction.MyPurchase,
                    )
                }

                PromotionExtra.Status.PUSH_OPENED -> {
                    CouponPromotionUiState(
                        title = CouponPromotionTitle.CouponForDownloading,
                        description = CouponPromotionDescription.CouponGiven,
                        actionBtn = CouponPromotionAction.MyPurchase,
                    )
                }

                PromotionExtra.Status.EXPIRED -> {
                    // A null finishedAt leaves the time as an empty string in the description.
                    val endTime = arguments.finishedAt?.let {
                        // 24-hour time in the device locale, e.g. 14:05.
                        SimpleDateFormat("HH:mm", Locale.getDefault()).format(it)
                    }
                    CouponPromotionUiState(
                        title = CouponPromotionTitle.PromoExpired,
                        description = CouponPromotionDescription.PromoExpired(
                            endDate = DateFormatter.format(arguments.finishedAt),
                            endTime = endTime.orEmpty(),
                        ),
                        actionBtn = CouponPromotionAction.Close,
                    )
                }

                PromotionExtra.Status.PACK_FINISHED -> {
                    CouponPromotionUiState(
                        title = CouponPromotionTitle.CouponForDownloading,
                        description = CouponPromotionDescription.CouponExpired,
                        actionBtn = CouponPromotionAction.Close,
                    )
                }
            }
        }
    }

    fun handleIntent(intent: Action) {
        when (intent) {
            is Action.ActionBtn -> {
                // The tap is recorded for every status, before the action is chosen.
                recordEventUseCase.recordEvent(
                    AnalyticsEventFactory.createEvent(
                        eventName = AnalyticsEventName.APP_BUTTON_TAP,
                        product = AnalyticsProduct(arguments.appId, arguments.appName, null),
                        screen = ScreenName.Main,
                        params = mapOf("category" to "promokod"),
                        placeBlock = "besplatnyi_prokomod",
                        placeItem = arguments.extra.statusName,
                    )
                )
                when (arguments.extra.status) {
                    PromotionExtra.Status.PUSH_TRIGGERED -> {
                        val paymentId = arguments.extra.paymentId

                        if (paymentId != null) {
                            // Every tap starts a new collection in viewModelScope, and each
                            // non-null purchase the flow emits sends a details action. Null
                            // emissions are dropped, so if no purchase arrives, no action is sent.
                            userPurchaseByIdUseCase.getUserPurchaseById(paymentId)
                                .filterNotNull()
                                .map { PurchaseDetailsFragmentArguments(it) }
                                .onEach { actions setValue PurchaseDetailsAction.ShowPushesDetails(it) }
                                .launchIn(viewModelScope)
                            // Returning here keeps ShowPushesList from being sent as well when a
                            // payment id exists.
                            return
                        }
                        // With no payment id, the list is the only place to go.
                        actions setValue PurchaseDetailsAction.ShowPushesList
                    }

                    PromotionExtra.Status.PUSH_OPENED -> {
                        actions setValue PurchaseDetailsAction.ShowPushesList
                    }

                    // These statuses show the Close button, so the main button also closes the
                    // screen.
                    PromotionExtra.Status.EXPIRED,
                    PromotionExtra.Status.PACK_FINISHED -> {
                        actions setValue PurchaseDetailsAction.Close
                    }
                }
            }

            is Action.ActionClose -> {
                actions setValue PurchaseDetailsAction.Close
            }
        }
    }

    // Analytics item name for the promotion status
    private val PromotionExtra.statusName
        get() = when (status) {
            PromotionExtra.Status.PUSH_OPENED -> "prokomod_ispolzovan"
            PromotionExtra.Status.PUSH_TRIGGERED -> "poluchen"
            PromotionExtra.Status.EXPIRED -> "akciya_zavershena"
            PromotionExtra.Status.PACK_FINISHED -> "promokody_zakonchilis"
        }
}
