/*
 * Runs a coupon promotion screen. On creation it reads the screen arguments, records a show-item
 * analytics event and picks the title, description and button text from the coupon status. A
 * button tap records a tap event and then, depending on the status, loads a purchase and sends a
 * details action, sends a push-list action, or closes. State goes through updateState and
 * navigation goes through the actions holder from BaseViewModel. Both analytics events use the
 * same category, block and status-based item name.
 */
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
import domain.GetUserPurchaseByIdUseCase
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.domain.entity.coupon.PromotionCouponStatus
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

/**
 * The all-null initial state is replaced during construction, because the init block always sets a
 * full state.
 */
internal class CouponPromotionViewModel(
    getInitialDataUseCase: FragmentArgsHolder<Any>,
    getUserPurchaseByIdUseCase: GetUserPurchaseByIdUseCaseImpl,
    private val recordEventUseCase: RecordEventUseCase,
) : BaseViewModel<CouponPromotionUiState, PurchaseDetailsAction>(
    initialState = CouponPromotionUiState(title = null, description = null, actionText = null)
) {

    /**
     * The implementation parameter is stored under its GetUserPurchaseByIdUseCase interface type.
     */
    private val userPurchaseByIdUseCase: GetUserPurchaseByIdUseCase = getUserPurchaseByIdUseCase

    /**
     * The cast throws if the holder returns anything but CouponPromotionArguments. This property
     * must stay above the init block, since initializers run in declaration order and init reads
     * it.
     */
    private val arguments = getInitialDataUseCase.getArguments() as CouponPromotionArguments

    init {
        // The show event is recorded once for each view model instance, during construction.
        recordEventUseCase.recordEvent(
            AnalyticsEventFactory.createEvent(
                name = AnalyticsEventName.SHOW_ITEM,
                product = AnalyticsProduct(arguments.appId, arguments.appName, null),
                screenName = ScreenName.Main,
                customOptions = mapOf(
                    "category" to "promokod",
                    "placeBlock" to "besplatnyi_prokomod",
                    "placeItem" to arguments.extra.statusName,
                ),
            )
        )
        updateState {
            // This when is used as a value with no else branch, so it must cover every status. A
            // new status needs branches here, in handleIntent and in statusName.
            when (arguments.extra.status) {
                // Active is what the free-coupon request answers when the coupon is given out.
                PromotionCouponStatus.Active,
                PromotionCouponStatus.PUSH_TRIGGERED -> {
                    CouponPromotionUiState(
                        title = CouponPromotionTitle.CouponForDownloading,
                        description = CouponPromotionDescription.CouponForDownloading(arguments.appName),
                        actionText = CouponPromotionAction.MyPurchase,
                    )
                }

                // This keeps the download title but uses a fixed description without the app name.
                PromotionCouponStatus.PUSH_OPENED -> {
                    CouponPromotionUiState(
                        title = CouponPromotionTitle.CouponForDownloading,
                        description = CouponPromotionDescription.CouponGiven,
                        actionText = CouponPromotionAction.MyPurchase,
                    )
                }

                PromotionCouponStatus.EXPIRED -> {
                    // The end time uses the device's default locale and time zone. For example, a
                    // finish at 14:05 local time gives "14:05". If finishedAt is null this stays
                    // null, and orEmpty below passes empty minutes text.
                    val endTime = arguments.finishedAt?.let {
                        SimpleDateFormat("HH:mm", Locale.getDefault()).format(it)
                    }
                    CouponPromotionUiState(
                        title = CouponPromotionTitle.PromoExpired,
                        description = CouponPromotionDescription.PromoExpired(
                            date = DateFormatter.format(arguments.finishedAt),
                            minutes = endTime.orEmpty(),
                        ),
                        actionText = CouponPromotionAction.Close,
                    )
                }

                // The pack running out reuses the download title but closes instead of opening
                // purchases.
                PromotionCouponStatus.PACK_FINISHED -> {
                    CouponPromotionUiState(
                        title = CouponPromotionTitle.CouponForDownloading,
                        description = CouponPromotionDescription.CouponExpired,
                        actionText = CouponPromotionAction.Close,
                    )
                }
            }
        }
    }

    /**
     * Both intents end in at most one direct navigation action, and ActionBtn also records an
     * analytics event first.
     */
    fun handleIntent(intent: Action) {
        when (intent) {
            is Action.ActionBtn -> {
                // The tap event carries the same custom options as the show event, so the two can
                // be matched by item name.
                recordEventUseCase.recordEvent(
                    AnalyticsEventFactory.createEvent(
                        name = AnalyticsEventName.APP_BUTTON_TAP,
                        product = AnalyticsProduct(arguments.appId, arguments.appName, null),
                        screenName = ScreenName.Main,
                        customOptions = mapOf(
                            "category" to "promokod",
                            "placeBlock" to "besplatnyi_prokomod",
                            "placeItem" to arguments.extra.statusName,
                        ),
                    )
                )
                when (arguments.extra.status) {
                    PromotionCouponStatus.Active,
                    PromotionCouponStatus.PUSH_TRIGGERED -> {
                        // The payment id decides between opening one purchase's details and the
                        // general push list.
                        val paymentId = arguments.extra.paymentId

                        if (paymentId != null) {
                            // filterNotNull drops null results, so no navigation happens until a
                            // purchase arrives. Each non-null emission sends a ShowPushesDetails
                            // action. The collection lives in viewModelScope and stops when the
                            // view model is cleared.
                            userPurchaseByIdUseCase.getUserPurchaseById(paymentId)
                                .filterNotNull()
                                .map { PurchaseDetailsFragmentArguments(it) }
                                .onEach { actions setValue PurchaseDetailsAction.ShowPushesDetails(it) }
                                .launchIn(viewModelScope)
                            // Returning here keeps the push-list fallback below only for a null
                            // payment id.
                            return
                        }
                        actions setValue PurchaseDetailsAction.ShowPushesList
                    }

                    PromotionCouponStatus.PUSH_OPENED -> {
                        actions setValue PurchaseDetailsAction.ShowPushesList
                    }

                    // A finished or expired promotion has nowhere to go, so the button just
                    // closes.
                    PromotionCouponStatus.EXPIRED,
                    PromotionCouponStatus.PACK_FINISHED -> {
                        actions setValue PurchaseDetailsAction.Close
                    }
                }
            }

            is Action.ActionClose -> {
                // Close works for every status and records no analytics event.
                actions setValue PurchaseDetailsAction.Close
            }
        }
    }

    // Analytics item name for the promotion status
    private val PromotionExtra.statusName
        get() = when (status) {
            // Active and PUSH_TRIGGERED share a name, matching their shared branches above.
            PromotionCouponStatus.PUSH_OPENED -> "prokomod_ispolzovan"
            PromotionCouponStatus.Active,
            PromotionCouponStatus.PUSH_TRIGGERED -> "poluchen"
            PromotionCouponStatus.EXPIRED -> "akciya_zavershena"
            PromotionCouponStatus.PACK_FINISHED -> "promokody_zakonchilis"
        }
}
