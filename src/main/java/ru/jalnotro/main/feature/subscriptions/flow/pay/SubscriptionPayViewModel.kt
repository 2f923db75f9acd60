/*
 * Builds the UI state of a subscription pay or cancel dialog once from fragment arguments, then
 * turns button clicks into network calls and one-shot actions for the screen. Payment runs as
 * `onPayClick` → `doPurchase` → order request → `StartPay` intent; the result comes back through
 * `onPaySuccess` or `onPayResultError`. Cancellation runs as `onCancelClick` → `doCancel` → status
 * change → `SetResult` and `GoComplete`. `isWaiting` in the shared state is raised before a
 * request and lowered in the handled response branches. Actions go out through `_events` in
 * emission order, so `SetResult` always precedes the navigation action that follows it.
 */
package ru.jalnotro.main.feature.subscriptions.flow.pay

import app.advantage.AdvantageItem
import app.action.AnalyticsEventFactory
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import ru.jalnotro.analytics.domain.usecase.UserAnalyticsUseCase as RecordPurchaseFailedAPlusUseCase
import ru.jalnotro.analytics.domain.usecase.PurchaseAnalyticsUseCase as RecordPurchaseSuccessAPlusUseCase
import ru.jalnotro.analytics.domain.usecase.EventFactoryUseCase as TranslateStringUseCaseImpl
import ru.jalnotro.auth.common.domain.usecase.GetCurrentUserStateUseCase
import ru.jalnotro.common.domain.usecase.ContextSource as GetPayActivityIntentUseCaseImpl
import ru.jalnotro.core.data.entity.OrderType
import ru.jalnotro.core.domain.entity.Currency
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.domain.entity.aplus.APlusPromoType
import ru.jalnotro.core.domain.entity.subscription.SubscriptionStatus
import ru.jalnotro.core.domain.handleResponse
import ru.jalnotro.core.presentation.entity.PayResult
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.feature.aplus.promo.presentation.entity.APlusPromoDialogArgs
import ru.jalnotro.main.feature.subscriptions.flow.complete.entity.CompleteActionArgument
import ru.jalnotro.main.feature.subscriptions.flow.complete.entity.SubscriptionCompleteArguments
import ru.jalnotro.main.feature.subscriptions.flow.pay.entity.PayActionArgument
import ru.jalnotro.main.feature.subscriptions.flow.pay.entity.SubscriptionPayArguments
import ru.jalnotro.product.domain.usecase.WaitPurchaseConfirmationUseCaseImpl
import ru.jalnotro.purchase.domain.usecase.GetPurchaseOrderUseCaseImpl
import ru.jalnotro.storage.domain.usecase.InvalidateSubscriptionsUseCaseImpl
import ru.jalnotro.subscriptions.domain.usecase.ChangeSubscriptionStatusUseCaseImpl
import app.ui.subscription.SubscriptionPayAdvantageInfo as MainButton
import app.ui.subscription.PriceTag
import app.ui.subscription.SubscriptionApplication
import app.ui.subscription.SubscriptionTitle
import pay.navigation.PayIntentFactory
import app.ui.subscription.SubscriptionLabel
import app.ui.subscription.SubscriptionPayAction
import app.ui.subscription.SubscriptionPayAdvantageInfo
import app.ui.subscription.SubscriptionPayPriceInfo
import app.ui.subscription.SubscriptionPayUiState
import app.ui.subscription.SubscriptionPriceText

/**
 * Every dependency is injected. The screen arguments are read through
 * `initialDataUseCase.getArguments()` in several places and also cached once in `arguments`, so
 * both reads must return the same data.
 */
internal class SubscriptionPayViewModel(
    private val initialDataUseCase: FragmentArgsHolder<SubscriptionPayArguments>,
    private val currentUserUseCaseState: GetCurrentUserStateUseCase,
    private val getPurchaseOrderUseCase: GetPurchaseOrderUseCaseImpl,
    private val getPayActivityIntentUseCase: GetPayActivityIntentUseCaseImpl,
    private val waitPurchaseConfirmationUseCase: WaitPurchaseConfirmationUseCaseImpl,
    private val invalidateSubscriptionsUseCase: InvalidateSubscriptionsUseCaseImpl,
    private val changeSubscriptionStatusUseCase: ChangeSubscriptionStatusUseCaseImpl,
    private val recordEventUseCase: RecordEventUseCase,
    private val recordPurchaseSuccessAPlusUseCase: RecordPurchaseSuccessAPlusUseCase,
    private val recordPurchaseFailedAPlusUseCase: RecordPurchaseFailedAPlusUseCase,
    private val translateStringUseCase: TranslateStringUseCaseImpl,
) : ViewModel() {

    /**
     * Holds the whole dialog state. After init it is changed only through `update` with `copy`, so
     * the user-id collector and the click handlers each change their own fields without
     * overwriting the others.
     */
    internal val _state: MutableStateFlow<SubscriptionPayUiState>
    val state: StateFlow<SubscriptionPayUiState>

    /**
     * Carries one-shot actions to the screen. Some handlers emit two actions back to back, such as
     * an error followed by `GoBack`, and rely on that order.
     */
    private val _events: ChannelFlowHolder<SubscriptionPayAction>
    val events: Flow<SubscriptionPayAction>

    /**
     * Snapshot of the arguments used by `doPurchase`, analytics and `onPaySuccess`. It is assigned
     * at the end of init.
     */
    val arguments: SubscriptionPayArguments

    /**
     * All four vals have no initializer, so they must be assigned here. `_state` is built first
     * because `state` is derived from it.
     */
    init {
        val data = initialDataUseCase.getArguments()
        // Blank strings are dropped but a null list stays null. Null, `[]` and `["", " "]`
        // therefore all count as having no advantages below, though only null leaves `advantages`
        // null.
        val aplusPrivileges =
            data.advantages?.filter { it.isNotBlank() }?.map { AdvantageItem(data = it) }
        _state = MutableStateFlow(
            SubscriptionPayUiState(
                mainButton = when (data.action) {
                    PayActionArgument.CONTINUE -> MainButton.Continue
                    PayActionArgument.PAY -> MainButton.Pay
                    PayActionArgument.RENEW -> MainButton.Renew
                    PayActionArgument.CANCEL -> MainButton.Cancel
                    PayActionArgument.NEW -> MainButton.New
                },
                description = if (data.action == PayActionArgument.CANCEL) {
                    if (aplusPrivileges.isNullOrEmpty()) {
                        SubscriptionPayPriceInfo.NoAdvantages
                    } else {
                        SubscriptionPayPriceInfo.WithAdvantages
                    }
                } else {
                    null
                },
                application = if (data.action == PayActionArgument.CANCEL) {
                    null
                } else {
                    SubscriptionApplication(
                        iconUrl = data.appIcon,
                        subscriptionName = data.subscriptionName,
                        appName = data.appName
                    )
                },
                date = when (data.action) {
                    // The date label depends on the action. Only the NEW action falls through to
                    // the `else` branch.
                    PayActionArgument.CONTINUE -> {
                        SubscriptionLabel.Activate(data.startDate)
                    }

                    PayActionArgument.PAY -> {
                        // A suspended subscription that is paid now is labelled from today's date,
                        // not from its stored start date.
                        if (data.subscriptionStatus == SubscriptionStatus.Suspended) {
                            SubscriptionLabel.Continue(Date())
                        } else {
                            SubscriptionLabel.Continue(data.startDate)
                        }
                    }

                    PayActionArgument.RENEW -> {
                        // Renewal always continues from the current moment.
                        SubscriptionLabel.Continue(Date())
                    }

                    PayActionArgument.CANCEL -> {
                        // In cancel mode the stored start date is shown as the date the
                        // subscription stays active until.
                        SubscriptionLabel.ActiveTill(data.startDate)
                    }

                    else -> {
                        // Precedence for a new subscription is promotion end date, then trial
                        // start payment, then the plain price label. With no promotion and a null
                        // trial start, the label falls back to `Price`.
                        data.promotion?.let { SubscriptionLabel.Promo(it.endAt) }
                            ?: data.trialStartPayment?.let { SubscriptionLabel.Trial(it) }
                            ?: SubscriptionLabel.Price
                    }
                },
                billingCycle = data.billingCycle,
                price = if (data.action == PayActionArgument.CANCEL) {
                    null
                } else {
                    data.promotion?.discountPrice ?: data.price
                },
                currency = data.currency,
                title = when {
                    data.action == PayActionArgument.CANCEL ->
                        SubscriptionTitle.Cancelled

                    data.action == PayActionArgument.NEW && data.trialDays != null ->
                        SubscriptionTitle.NewTrial

                    data.action == PayActionArgument.NEW -> SubscriptionTitle.New
                    else -> SubscriptionTitle.Default
                },
                secondButton = if (data.action != PayActionArgument.CANCEL) {
                    null
                } else {
                    SubscriptionPayAdvantageInfo.CancelNote
                },
                isAdvantagesAvailable = !aplusPrivileges.isNullOrEmpty(),
                advantages = aplusPrivileges,
                isAdvantagesExpanded = data.isAdvantagesExpandedOnOpen,
                isAdvantagesExpandable = data.action != PayActionArgument.CANCEL,
                label = when {
                    // A promotion takes precedence over a trial for the price tag. The same
                    // precedence is used for `subPrice` below, so both always describe the same
                    // offer.
                    data.promotion != null -> PriceTag.Promo
                    data.trialDays != null -> PriceTag.TrialPeriod(
                        days = data.trialDays

                    )

                    else -> null
                },
                subPrice = when {
                    // With a promotion, the sub-price carries the regular `data.price` with the
                    // `Currency.RUB` code, alongside the discounted main price.
                    data.promotion != null -> SubscriptionPriceText.Promo(
                        price = data.price,
                        currency = Currency.RUB.code,
                        billingCycle = data.billingCycle,
                    )

                    data.trialDays != null -> SubscriptionPriceText.Trial
                    else -> null
                }
            )
        )
        // Read-only view of the state exposed to the screen.
        state = _state.asStateFlow()
        _events = ChannelFlowHolder()
        events = _events.asFlow()
        // Reads the arguments a second time. The init code above uses its local `data` copy
        // instead.
        arguments = initialDataUseCase.getArguments()

        // Collects user state for the lifetime of `viewModelScope`. Each emission replaces
        // `userName` with the user id, or with null when the user data is absent.
        viewModelScope.launch {
            currentUserUseCaseState.getCurrentUserState().collect { user ->
                _state.update { it.copy(userName = user.data?.userId) }
            }
        }
    }

    /**
     * Requests the `Disabled` status for the order. On success it clears waiting, starts cache
     * invalidation without awaiting it, emits `SetResult` with the order id, and opens the
     * complete screen as a finished cancellation. On not-authorized it shows an error and goes
     * back. An API error is handled here only when its user message is non-blank.
     */
    private suspend fun doCancel() {
        _state.update { it.copy(isWaiting = true) }
        val data = initialDataUseCase.getArguments()
        changeSubscriptionStatusUseCase
            .changeStatus(
                orderId = data.orderId,
                subscriptionId = data.subscriptionId,
                status = SubscriptionStatus.Disabled,
                orderType = data.type,
            )
            .handleResponse(
                onSuccess = {
                    _state.update { it.copy(isWaiting = false) }
                    invalidateCache()
                    _events.setValue(
                        SubscriptionPayAction.SetResult(
                            orderId = data.orderId,
                            paymentId = null,
                            isCancelled = false,
                        )
                    )
                    openCompleteScreen(true)
                },
                onError = {
                    _state.update { it.copy(isWaiting = false) }
                    _events.setValue(SubscriptionPayAction.ShowCancelError(it))
                },
                onNotAuthorized = {
                    _state.update { it.copy(isWaiting = false) }
                    _events.setValue(SubscriptionPayAction.ShowNotAuthorizedError)
                    _events.setValue(SubscriptionPayAction.GoBack)
                    true
                },
                onApiError = {
                    // Only a non-blank server message is handled here; otherwise default handling applies
                    val message: String = it.error?.userMessage?.takeIf { it.isNotBlank() }
                        ?: return@handleResponse false
                    _state.update { it.copy(isWaiting = false) }
                    _events.setValue(SubscriptionPayAction.ShowApiError(message))
                    return@handleResponse true
                }
            )
    }

    /**
     * Records a tap label per action before the request. CONTINUE and CANCEL record nothing here.
     */
    private suspend fun doPurchase() {
        when (arguments.action) {
            PayActionArgument.PAY -> trackButtonTap("oplata_podpiski")
            PayActionArgument.RENEW -> trackButtonTap("vozobnovit_podpiska")
            PayActionArgument.NEW -> trackButtonTap("oplata_podpiski")
            else -> {}
        }
        _state.update { it.copy(isWaiting = true) }
        val data = initialDataUseCase.getArguments()
        // The existing order id is sent only for the PAY action and null otherwise. On success,
        // waiting is cleared and the pay intent is built from the returned order's id, type and
        // SDK id, then emitted as `StartPay`. Error branches match `doCancel` but use `ShowError`
        // instead of `ShowCancelError`.
        getPurchaseOrderUseCase
            .getPurchaseOrder(
                source = data.source,
                type = data.orderType,
                itemId = arguments.subscriptionId,
                orderId = arguments.orderId
                    .takeIf { arguments.action == PayActionArgument.PAY },
                sdkOrderId = null,
                obfuscatedAccountId = arguments.obfuscatedAccountId,
                obfuscatedProfileId = arguments.obfuscatedProfileId
            )
            .handleResponse(
                onSuccess = { order ->
                    _state.update { it.copy(isWaiting = false) }
                    val payIntent: Intent = PayIntentFactory.createPayIntent(
                        getPayActivityIntentUseCase,
                        source = initialDataUseCase.getArguments().source,
                        appId = arguments.appId,
                        orderId = order.orderId,
                        orderType = order.orderType,
                        orderInitialId = order.sdkOrderId,
                        subscriptionState = arguments.subscriptionStatus,
                        subId = arguments.subscriptionId,
                        analyticsProduct = null
                    )
                    _events.setValue(SubscriptionPayAction.StartPay(payIntent))
                },
                onError = {
                    _state.update { it.copy(isWaiting = false) }
                    _events.setValue(SubscriptionPayAction.ShowError(it))
                },
                onNotAuthorized = {
                    _state.update { it.copy(isWaiting = false) }
                    _events.setValue(SubscriptionPayAction.ShowNotAuthorizedError)
                    _events.setValue(SubscriptionPayAction.GoBack)
                    true
                },
                onApiError = {
                    // Only a non-blank server message is handled here; otherwise default handling applies
                    val message: String = it.error?.userMessage?.takeIf { it.isNotBlank() }
                        ?: return@handleResponse false
                    _state.update { it.copy(isWaiting = false) }
                    _events.setValue(SubscriptionPayAction.ShowApiError(message))
                    return@handleResponse true
                }
            )
    }

    /**
     * Maps the screen action to the complete screen's action. Only CANCEL depends on the flag:
     * `true` gives CANCELLED after a successful status change, and `false` gives STAY when the
     * user kept the subscription.
     */
    private fun openCompleteScreen(isCancelComplete: Boolean) {
        val arguments = initialDataUseCase.getArguments()
        _events.setValue(
            SubscriptionPayAction.GoComplete(
                SubscriptionCompleteArguments(
                    action = when (arguments.action) {
                        // This `when` is exhaustive without an `else`, so every
                        // `PayActionArgument` must map to a complete action.
                        PayActionArgument.CONTINUE -> CompleteActionArgument.CONTINUE
                        PayActionArgument.PAY -> CompleteActionArgument.SUCCESS
                        PayActionArgument.CANCEL -> {
                            if (isCancelComplete) {
                                CompleteActionArgument.CANCELLED
                            } else {
                                CompleteActionArgument.STAY
                            }
                        }

                        PayActionArgument.RENEW -> CompleteActionArgument.SUCCESS
                        PayActionArgument.NEW -> CompleteActionArgument.NEW
                    },
                    appName = arguments.appName,
                    iconUrl = arguments.appIcon,
                    subscriptionName = arguments.subscriptionName,
                )
            )
        )
    }

    /**
     * The product name is resolved from `appName` through `translateStringUseCase`, and a null
     * result becomes an empty string. The slug is always null.
     */
    private fun buildAnalyticsProduct(): AnalyticsProduct {
        val data = arguments
        return AnalyticsProduct(
            id = data.subscriptionId,
            name = translateStringUseCase.resolve(
                stringRes = data.appName
            ).orEmpty(),
            slug = null,
        )
    }

    /**
     * Public, so the screen can record taps too. Every call sends a `TAP_BUTTON` event with the
     * same category option and the given label.
     */
    fun trackButtonTap(
        name: String,
    ) {
        recordEventUseCase.recordEvent(
            event = AnalyticsEventFactory.createEvent(
                name = AnalyticsEventName.TAP_BUTTON,
                product = buildAnalyticsProduct(),
                screenName = arguments.screenName,
                eventLabel = name,
                customOptions = mapOf("category" to "podpiska")
            ),
        )
    }

    /**
     * Runs in its own coroutine, so callers continue at once. Events emitted right after this call
     * can reach the screen before invalidation has finished.
     */
    private fun invalidateCache() {
        viewModelScope.launch {
            invalidateSubscriptionsUseCase.invalidateSubscriptions()
        }
    }

    /**
     * The tap is recorded before the cancel request starts.
     */
    fun onCancelClick() {
        viewModelScope.launch {
            trackButtonTap("otmenit_podpisku")
            doCancel()
        }
    }

    /**
     * Acts on the arguments passed in, not on the stored snapshot. In cancel mode the main button
     * makes no request: it emits `SetResult` with `isCancelled = true` and opens the complete
     * screen with STAY. Every other action starts a purchase.
     */
    fun onPayClick(data: SubscriptionPayArguments) {
        viewModelScope.launch {
            if (data.action == PayActionArgument.CANCEL) {
                trackButtonTap("ostavit_podpisku")
                _events.setValue(
                    SubscriptionPayAction.SetResult(
                        orderId = null,
                        paymentId = null,
                        isCancelled = true,
                    )
                )
                openCompleteScreen(false)
            } else {
                doPurchase()
            }
        }
    }

    /**
     * Called when the payment screen ends without a result (cancelled, or no readable one): the
     * dialog stays, back on its pay button.
     */
    fun onPayResultError() {
        // `doPurchase` already cleared this flag before emitting `StartPay`, so this only resets
        // it in case the flag was raised again.
        _state.update { it.copy(isWaiting = false) }
    }

    /**
     * Waits for the server to confirm the payment reported by the pay screen, using the order
     * source from the arguments. On success it clears waiting, invalidates the cache in the
     * background, and emits `SetResult` with the order and payment ids followed by a navigation
     * action. On error it clears waiting and shows the error.
     */
    fun onPaySuccess(payResult: PayResult) {
        viewModelScope.launch {
            waitPurchaseConfirmationUseCase.invoke(
                orderSource = initialDataUseCase.getArguments().source,
                orderId = payResult.orderId,
                paymentId = payResult.paymentId
            )
                .handleResponse(
                    onSuccess = {
                        if (arguments.orderType == OrderType.APlus) {
                            // Only APlus orders record a confirmed purchase event, and they record
                            // it before any state or event change.
                            recordPurchaseSuccessAPlusUseCase.analyticsManager.handle(
                                event = AnalyticsEventFactory.createEvent(
                                    name = AnalyticsEventName.PURCHASE,
                                    product = buildAnalyticsProduct(),
                                    screenName = arguments.screenName,
                                    eventLabel = "uspeshnaya_pokupka",
                                    customOptions = mapOf(
                                        "content" to "aplus",
                                        "action" to "confirmed"
                                    )
                                )
                            )
                        }
                        _state.update { it.copy(isWaiting = false) }
                        invalidateCache()
                        _events.setValue(
                            SubscriptionPayAction.SetResult(
                                orderId = payResult.orderId,
                                paymentId = payResult.paymentId,
                                isCancelled = false,
                            )
                        )
                        _events.setValue(
                            if (arguments.orderType == OrderType.APlus) {
                                // For APlus orders, every action except PAY opens the APlus
                                // subscribed promo dialog. For example, an APlus order with the
                                // NEW action gets `GoAPlusComplete`, while an APlus PAY or any
                                // non-APlus order gets `GoPayComplete`.
                                if (arguments.action != PayActionArgument.PAY) {
                                    SubscriptionPayAction.GoAPlusComplete(
                                        args = APlusPromoDialogArgs(APlusPromoType.APLUS_PROMO_SUBSCRIBED)
                                    )
                                } else {
                                    SubscriptionPayAction.GoPayComplete
                                }
                            } else {
                                SubscriptionPayAction.GoPayComplete
                            }
                        )
                    },
                    onError = {
                        if (arguments.orderType == OrderType.APlus) {
                            // Only APlus orders record a rejected purchase event. It is recorded
                            // before the error is shown.
                            recordPurchaseFailedAPlusUseCase.analyticsManager.handle(
                                event = AnalyticsEventFactory.createEvent(
                                    name = AnalyticsEventName.PURCHASE,
                                    product = buildAnalyticsProduct(),
                                    screenName = arguments.screenName,
                                    eventLabel = "oshibka_pri_provedenii_platezha",
                                    customOptions = mapOf("content" to "aplus", "action" to "rejected")
                                )
                            )
                        }
                        _state.update { it.copy(isWaiting = false) }
                        _events.setValue(SubscriptionPayAction.ShowError(it))
                    })
        }
    }

}
