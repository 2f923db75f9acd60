/*
 * Shows one coupon and handles buying it, working from the coupon id and app data in the screen
 * arguments. A flow of coupon info is observed, and each value becomes a new UI state; the latest
 * value is also kept in couponInfo for purchase analytics. A buy click records an analytics event,
 * then checks whether login is needed. It either asks for login or requests a purchase order and
 * sends a command to open the pay activity. Errors become warning content in the state or a
 * warning dialog sent through actions, and user intents are routed through handleIntent.
 */
package ru.jalnotro.main.feature.coupons.details.presentation.model

import androidx.lifecycle.viewModelScope
import app.coupon.model.AppCoupon
import app.actions.CouponDetailsUiState
import app.actions.NavigationCommand
import app.actions.UserAction
import app.action.AnalyticsEventFactory
import app.domain.price.setValue
import java.math.BigDecimal
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import base.BaseViewModel
import ru.jalnotro.analytics.domain.usecase.AnalyticsManagerUseCase
import ru.jalnotro.analytics.domain.usecase.ItemTapUseCaseImpl
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import ru.jalnotro.common.domain.usecase.ContextSource
import pay.navigation.PayIntentFactory
import ru.jalnotro.core.data.entity.ApiErrorCode
import ru.jalnotro.core.data.entity.OrderSource
import ru.jalnotro.core.data.entity.OrderType
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.domain.entity.exception.ApiException
import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import ru.jalnotro.core.domain.handleResponse
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PayCompletePostAction
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments
import ru.jalnotro.main.common.presentation.dialogs.warning.presentation.entity.WarningContentDialogArguments
import ru.jalnotro.main.feature.coupons.details.presentation.entity.CouponBuyingError
import ru.jalnotro.main.feature.coupons.details.presentation.entity.CouponDetailsArguments
import ru.jalnotro.main.feature.coupons.details.presentation.entity.CouponOutStokeError
import ru.jalnotro.main.feature.coupons.instruction.presentation.entity.CouponInstructionArguments
import ru.jalnotro.main.feature.purchasedetails.presentation.entity.PurchaseDetailsFragmentArguments
import ru.jalnotro.network.domain.usecase.NeedAuthorizeUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetUserPurchaseByIdUseCaseImpl
import ru.jalnotro.product.domain.usecase.coupon.GetCouponInfoUseCaseImpl
import ru.jalnotro.purchase.domain.usecase.GetPurchaseOrderUseCaseImpl
import ru.jalnotro.views.presentation.entity.LoadingError
import ru.jalnotro.views.utils.extensions.toWarningContent
import app.util.isTrueValue

internal class CouponDetailViewModel(
    getInitialDataUseCase: FragmentArgsHolder<Any>,
    private val getPayActivityIntentUseCase: ContextSource,
    private val getCouponInfoUseCase: GetCouponInfoUseCaseImpl,
    private val needAuthorizeUseCase: NeedAuthorizeUseCaseImpl,
    private val getPurchaseOrderUseCase: GetPurchaseOrderUseCaseImpl,
    private val getUserPurchaseByIdUseCase: GetUserPurchaseByIdUseCaseImpl,
    private val recordEventUseCase: RecordEventUseCase,
    private val recordShowScreenUseCase: AnalyticsManagerUseCase,
    private val recordItemTapEventUseCase: ItemTapUseCaseImpl,
) : BaseViewModel<CouponDetailsUiState, NavigationCommand>(CouponDetailsUiState()) {

    /**
     * The cast runs at construction, so the holder must hold a CouponDetailsArguments or creating
     * the view model throws ClassCastException.
     */
    private val arguments = getInitialDataUseCase.getArguments() as CouponDetailsArguments
    /**
     * Null until the coupon flow first emits. While it is null, a buy click skips its analytics
     * event but still goes on to the authorization check and purchase.
     */
    private var couponInfo: AppCoupon? = null

    init {
        // When tryToBuy is set, buying starts before loading, so couponInfo is still null and no
        // tap event is recorded. onBuyCouponClicked launches its own coroutine and returns at
        // once, so loading is not held up by the purchase.
        viewModelScope.launch {
            if (arguments.tryToBuy) {
                onBuyCouponClicked()
            }
            loadAppCouponInfo()
        }
    }

    private fun loadAppCouponInfo() {
        // Each call starts a fresh collection in viewModelScope; a refresh calls this again after
        // resetting the state.
        getCouponInfoUseCase.observeCouponInfo(arguments.couponId)
            .onEach {
                couponInfo = it
                // Every emission builds a whole new state instead of copying the old one, so any
                // warningContent shown earlier is dropped. Missing text fields become empty
                // strings and a null price becomes zero, for example price null gives
                // BigDecimal.ZERO.
                updateState {
                    CouponDetailsUiState(
                        name = it.name.orEmpty(),
                        appName = it.application?.name.orEmpty(),
                        type = it.kind?.toStringValue(),
                        instruction = it.guide.orEmpty(),
                        icon = it.icon.orEmpty(),
                        currency = it.currency.orEmpty(),
                        price = (it.price ?: BigDecimal.ZERO),
                        discountPrice = it.promotion?.discountPrice,
                        isAvailable = it.isAvailable.isTrueValue(),
                        showShimmer = false
                    )
                }
            }.catch { ex ->
                updateState {
                    // catch ends the flow, so after a failure nothing more arrives until a
                    // refresh. Errors that are not JalnoTroException fall back to the generic
                    // LoadingError warning.
                    CouponDetailsUiState(
                        showShimmer = false,
                        warningContent = (ex as? JalnoTroException)?.toWarningContent() ?: LoadingError
                    )
                }
            }.launchIn(viewModelScope)
    }

    private suspend fun startPurchaseProcess() {
        // Only the store source, the coupon order type and the coupon id identify the order; the
        // other ids are passed as null.
        getPurchaseOrderUseCase.getPurchaseOrder(
            source = OrderSource.Store,
            type = OrderType.CouponPromoCode,
            itemId = arguments.couponId,
            orderId = null,
            sdkOrderId = null,
            obfuscatedAccountId = null,
            obfuscatedProfileId = null,
        ).handleResponse(
            onSuccess = { purchase ->
                val payIntent = PayIntentFactory.createPayIntent(
                    getPayActivityIntentUseCase,
                    source = purchase.source,
                    appId = arguments.appId,
                    orderId = purchase.orderId,
                    orderType = purchase.orderType,
                    orderInitialId = purchase.sdkOrderId,
                    analyticsProduct = AnalyticsProduct(arguments.appId.orEmpty(), arguments.appName.orEmpty(), null)
                )
                actions.setValue(NavigationCommand.ShowPayActivity(payIntent))
            },
            onError = {
                if (it is ApiException && it.error?.code == ApiErrorCode.COUPON_NOT_AVAILABLE.code) {
                    // A coupon-not-available API error becomes a dialog and leaves the loaded
                    // screen state untouched.
                    actions.setValue(
                        NavigationCommand.ShowWarningDialog(
                            WarningContentDialogArguments(CouponBuyingError)
                        )
                    )
                } else {
                    // Any other error replaces the whole state with just a warning, so the coupon
                    // fields shown before are reset.
                    updateState {
                        CouponDetailsUiState(
                            showShimmer = false,
                            warningContent = it.toWarningContent()
                        )
                    }
                }
            },
            onApiError = {
                if (it.code == 404) {
                    // Returns true only for HTTP 404, after showing the out-of-stock dialog; every
                    // other code returns false.
                    actions.setValue(
                        NavigationCommand.ShowWarningDialog(
                            WarningContentDialogArguments(CouponOutStokeError)
                        )
                    )
                    true
                } else {
                    false
                }
            }
        )
    }

    /**
     * Receives the login result. False is ignored, and true starts the purchase straight away
     * without checking authorization again.
     */
    fun handleAuthResult(result: Boolean) {
        if (!result) return
        viewModelScope.launch { startPurchaseProcess() }
    }

    fun onBuyCouponClicked() {
        couponInfo?.let { info ->
            val product = AnalyticsProduct(
                id = arguments.appId.orEmpty(),
                name = arguments.appName.orEmpty(),
                null
            )
            // The reported value prefers the discount price over the full price. For example,
            // price 100 with discountPrice 80 reports 80, and with no promotion it reports 100.
            val event = AnalyticsEventFactory.createEvent(
                AnalyticsEventName.APP_BUTTON_TAP,
                product,
                ScreenName.CouponDetails,
                customOptions = mapOf("category" to "kupon"),
                content = "kupit_kupon",
                value = info.promotion?.discountPrice ?: info.price
            )
            recordEventUseCase.recordEvent(event)
        }
        viewModelScope.launch {
            // The lambda runs for each value the flow emits. Every true sends the login dialog
            // command and every false starts another purchase request, so one click can trigger
            // more than one action if the flow emits repeatedly.
            needAuthorizeUseCase.invoke().collect {
                if (it) {
                    viewModelScope.launch {
                        actions.setValue(
                            NavigationCommand.ShowAskLoginDialog(
                                AskLoginDialogArguments(
                                    openedFromScreen = ScreenName.Main,
                                    showDescription = true
                                )
                            )
                        )
                    }
                } else {
                    startPurchaseProcess()
                }
            }
        }
    }

    fun openCouponPurchaseDetails(payCompletePostAction: PayCompletePostAction?) {
        // Only an OpenPurchase action that carries a purchase id leads anywhere; any other action,
        // or a null one, does nothing.
        if (payCompletePostAction is PayCompletePostAction.OpenPurchase &&
            payCompletePostAction.purchaseId != null
        ) {
            // The null check above guards this lookup. Null purchases from the flow are dropped,
            // and each non-null one sends its own navigation command.
            getUserPurchaseByIdUseCase.getUserPurchaseById(payCompletePostAction.purchaseId!!)
                .filterNotNull()
                .map { PurchaseDetailsFragmentArguments(it) }
                .onEach { actions.setValue(NavigationCommand.ShowPushesDetails(it)) }
                .launchIn(viewModelScope)
        }
    }

    fun onShow() {
        // Records the screen view in a coroutine, so the caller is not blocked.
        viewModelScope.launch { recordShowScreenUseCase.showScreen(ScreenName.CouponDetails) }
    }

    /**
     * Routes UI intents to their handlers. Intents not listed fall into the empty else branch and
     * are ignored.
     */
    fun handleIntent(intent: UserAction) {
        when (intent) {
            is UserAction.ActionBuyCoupon -> onBuyCouponClicked()
            is UserAction.ActionShowInstruction -> {
                val product = AnalyticsProduct(
                    id = arguments.appId.orEmpty(),
                    name = arguments.appName.orEmpty(),
                    null
                )
                // The instruction tap is recorded under ScreenName.PurchaseDetails with the coupon
                // category, using the app id and name from the arguments.
                recordItemTapEventUseCase.trackItemTap(
                    screenName = ScreenName.PurchaseDetails,
                    category = "kupon",
                    product = product,
                    result = "instrukciu_po_aktivacii"
                )
                // Reads the instruction from the current state rather than from couponInfo. After
                // a successful load it comes from guide.orEmpty(), so even an empty guide still
                // navigates.
                state.value.instruction?.let {
                    actions.setValue(
                        NavigationCommand.ShowActivationInstruction(
                            CouponInstructionArguments(it, null)
                        )
                    )
                }
            }

            is UserAction.ActionRefresh -> {
                // Shows the shimmer and clears any warning before subscribing again. Because a new
                // state is built, the coupon fields are reset until the next emission.
                viewModelScope.launch {
                    updateState {
                        CouponDetailsUiState(
                            showShimmer = true,
                            warningContent = null
                        )
                    }
                    loadAppCouponInfo()
                }
            }

            is UserAction.ActionCloseWarning -> {
                // Unlike the other updates, copy keeps the loaded coupon fields and clears only
                // the warning.
                updateState {
                    copy(warningContent = null)
                }
            }

            else -> {}
        }
    }

}
