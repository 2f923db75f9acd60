/*
 * Runs one SDK payment from order to result. processOrder turns an SdkOrder into either a
 * subscription flow or a purchase order; requestPurchaseSession turns the saved order into a
 * session and a RequestPayment action; handlePayResult checks the returned message against that
 * session and waits for server confirmation. Order and session live in the SavedStateHandle, so
 * requestPurchaseSession needs an order saved by processOrder, and handlePayResult needs both.
 * Outcomes reach the caller as PayAction values on one channel, with status codes sent through
 * emitPayResult, while uiState carries only the no-internet error. Authorization failures go
 * through tryToLogin, which reruns processOrder after a successful login.
 */
package ru.jalnotro.feature.sdkpay.presentation

import account.AccountProfileIds
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue
import app.model3.LoginResult
import app.subscription.mapper.asSubscriptionPayArguments
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pay.action.PayAction
import pay.action.PayGeneralUiState
import pay.data.MockPayResult
import pay.data.PayData
import pay.data.PayMessage
import pe.ShouldMockPayResultUseCase
import ru.jalnotro.analytics.domain.usecase.jalnotro.RecordLoginRtkEventUseCaseImpl
import ru.jalnotro.common.domain.usecase.CompositeLogger
import ru.jalnotro.common.domain.usecase.PaySdkEnvironments
import ru.jalnotro.core.data.entity.OrderSource
import ru.jalnotro.core.data.entity.OrderType
import ru.jalnotro.core.domain.handleResponse
import ru.jalnotro.core.domain.entity.PurchaseOrder
import ru.jalnotro.core.domain.entity.PurchaseSession
import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.main.feature.subscriptions.flow.pay.entity.PayActionArgument
import ru.jalnotro.network.domain.usecase.RequestAuthUseCaseImpl
import ru.jalnotro.pay.ipc.entity.PayResult
import ru.jalnotro.pay.ipc.entity.SdkOrder
import ru.jalnotro.product.domain.usecase.WaitPurchaseConfirmationUseCaseImpl
import ru.jalnotro.purchase.domain.usecase.GetPurchaseOrderUseCaseImpl
import ru.jalnotro.purchase.domain.usecase.GetPurchaseSessionUseCaseImpl
import ru.jalnotro.subscriptions.domain.usecase.GetSdkSubscriptionUseCaseImpl
import ru.jalnotro.views.presentation.entity.NoInternetError
import ru.telvolin.paysdk.contracts.MTSPayResultMessage

internal class SdkPayGeneralViewModel(
    val savedStateHandle: SavedStateHandle,
    val logErrorUseCase: CompositeLogger,
    private val getPurchaseOrderUseCase: GetPurchaseOrderUseCaseImpl,
    private val getPurchaseSessionUseCase: GetPurchaseSessionUseCaseImpl,
    private val getSdkSubscriptionUseCase: GetSdkSubscriptionUseCaseImpl,
    private val waitPurchaseConfirmationUseCase: WaitPurchaseConfirmationUseCaseImpl,
    private val requestAuthUseCase: RequestAuthUseCaseImpl,
    private val getMtsPaySdkEnvironmentUseCase: PaySdkEnvironments,
    private val shouldMockPayResultUseCase: ShouldMockPayResultUseCase,
    private val recordLoginRtkEventUseCase: RecordLoginRtkEventUseCaseImpl,
) : ViewModel() {

    /**
     * Set to true only in the two subscription outcomes of processOrder that end the flow. While
     * it stays false, onCleared still emits status 1.
     */
    var finished = false

    /**
     * Set from outside. emitPayResult reads its sdkOrderId, and retry and tryToLogin need it to
     * run processOrder again; when it is null, those two report an error instead.
     */
    var sdkOrder: SdkOrder? = null
    /**
     * Account ids that retry and tryToLogin pass back into processOrder, so a rerun uses the same
     * account as the first attempt.
     */
    var purchaseUserParams: AccountProfileIds? = null

    /**
     * Each update replaces the whole state rather than copying it. Only the no-network branch of
     * requestPurchaseSession sets a non-null error, and onOrderReceived and requestPurchaseSession
     * clear it.
     */
    private val _uiState = MutableStateFlow(PayGeneralUiState(error = null))
    val uiState: StateFlow<PayGeneralUiState> = _uiState.asStateFlow()

    /**
     * Backs both action and actions, so actions posted from outside and those set here reach the
     * same collector in the order they were set.
     */
    private val _action = ChannelFlowHolder<PayAction>()
    val action: Flow<PayAction> = _action.asFlow()

    /** The channel the activity and its result callback post their actions to. */
    val actions: ChannelFlowHolder<PayAction>
        get() = _action

    /**
     * Maps the numeric product type: 0 gives InApp and 1 gives Subscription. Any other value, for
     * example 2, throws, and nothing here catches it, so processOrder fails before any request is
     * made.
     */
    private fun SdkOrder.toOrderType(): OrderType =
        when (productType) {
            0 -> OrderType.InApp
            1 -> OrderType.Subscription
            else -> throw IllegalArgumentException("Unknown product type: ${productType}")
        }

    /**
     * The optional message goes into the result's sessionId field. For example, emitPayResult(6)
     * yields code 6 with null session and payment ids, and an empty sdkOrderId if sdkOrder is
     * null.
     */
    fun emitPayResult(
        status: Int,
        message: String? = null,
        paymentId: String? = null,
    ) {
        _action.setValue(PayAction.SetResult(
            PayResult(
                sdkOrderId = sdkOrder?.sdkOrderId.orEmpty(),
                sessionId = message,
                paymentId = paymentId,
                code = status,
            )
        ))
    }

    /**
     * Entry point for the payment result message. It only confirms the purchase when a saved order
     * and session exist and the message matches them; every other case ends with status 3 and a
     * reset to Initial.
     */
    fun handlePayResult(msg: MTSPayResultMessage) {
        val order: PurchaseOrder? = savedStateHandle.get<PurchaseOrder>(ARG_SAVE_ORDER)
        val session: PurchaseSession? = savedStateHandle.get<PurchaseSession>(ARG_SAVE_SESSION)
        // A session id mismatch counts as a failure too. For example, saved session "s1" and
        // message session "s2" log an error and emit status 3 carrying "s1".
        if (order == null || session == null || session.sessionId != msg.sessionId || msg.paymentId.isNullOrBlank()) {
            val msgException = JalnoTroException(
                "Unknown error: ${session?.sessionId}, ${msg.paymentId}"
            )
            logErrorUseCase.log(MSGE_NOT_BUY_APP, null,
                msgException
            )
            emitPayResult(3, session?.sessionId, msg.paymentId)
            _action.setValue(PayAction.Initial)
        } else {
            // Confirmation is asked for by order id and payment id. A blank payment id never
            // reaches this point because of the check above.
            viewModelScope.launch {
                val response = waitPurchaseConfirmationUseCase.invoke(
                    OrderSource.Sdk,
                    order.orderId,
                    msg.paymentId.orEmpty(),
                )
                // On success it emits status 0 with the message's ids and then reports the order
                // type. On error it emits status 3, shows the exception message and returns to
                // Initial.
                response.handleResponse(
                    onSuccess = {
                        emitPayResult(0, msg.sessionId, msg.paymentId)
                        _action.setValue(PayAction.PaySuccessComplete(order.orderType))
                    },
                    onError = { exception ->
                        logErrorUseCase.log(MSGE_NOT_BUY_APP, null,
                            JalnoTroException(exception.message),
                        )
                        emitPayResult(3, session.sessionId, msg.paymentId)
                        _action.setValue(PayAction.MessageAction(PayMessage.Message(exception.message)))
                        _action.setValue(PayAction.Initial)
                    },
                )
            }
        }
    }

    /**
     * Called once processOrder has saved the order. It asks the UI for a payment type, passing the
     * order source and the SDK app id, which is null if sdkOrder is unset.
     */
    fun onOrderReceived(order: PurchaseOrder) {
        _uiState.update { PayGeneralUiState(error = null) }
        _action.setValue(PayAction.RequestPaymentType(order.source, sdkOrder?.appId))
    }

    /** Starts the order over; without an order there is nothing to retry and [e] is reported. */
    fun retry(e: Exception?) {
        val order = sdkOrder
        if (order == null) {
            handlePaymentError(e)
        } else {
            viewModelScope.launch { processOrder(order, purchaseUserParams) }
        }
    }

    /**
     * A null exception is logged with an empty message. The user always sees the generic message,
     * status 6 is emitted, and the flow returns to Initial.
     */
    fun handlePaymentError(e: Exception?) {
        val msgException = JalnoTroException(e?.toString().orEmpty())
        logErrorUseCase.log(MSGE_NOT_BUY_APP, null, msgException)
        emitPayResult(6)
        _action.setValue(PayAction.MessageAction(PayMessage.Unknown))
        _action.setValue(PayAction.Initial)
    }

    /**
     * Reports status 1 when the screen goes away before a subscription outcome has set finished.
     */
    override fun onCleared() {
        if (!finished) {
            emitPayResult(1)
        }
        super.onCleared()
    }

    /**
     * Subscriptions are looked up by app id and product id and handed to the subscription flow.
     * Every other order type requests a purchase order, which is saved and then offered for
     * payment type selection.
     */
    suspend fun processOrder(order: SdkOrder, purchaseUserParams: AccountProfileIds?) {
        if (order.toOrderType() == OrderType.Subscription) {
            getSdkSubscriptionUseCase.getSdkSubscription(
                appId = order.appId,
                subscriptionId = order.productId,
            ).handleResponse(
                onSuccess = { subscriptionData ->
                    if (subscriptionData == null) {
                        // A successful lookup with no subscription ends the flow with status 5. A
                        // lookup error ends it with status 6.
                        finished = true
                        emitPayResult(5)
                        _action.setValue(PayAction.Initial)
                    } else {
                        _action.setValue(
                            PayAction.StartSubscriptionFlow(
                                subscriptionData.asSubscriptionPayArguments(
                                    source = OrderSource.Sdk,
                                    action = PayActionArgument.NEW,
                                    screenName = ScreenName.SDKPaySubscription,
                                    userAccount = purchaseUserParams,
                                )
                            ),
                        )
                    }
                },
                onError = {
                    finished = true
                    emitPayResult(6)
                    _action.setValue(PayAction.Initial)
                }
            )
        } else {
            // orderId is null because the order is created here and identified by sdkOrderId. The
            // saved order is what requestPurchaseSession and handlePayResult read later.
            getPurchaseOrderUseCase.getPurchaseOrder(
                source = OrderSource.Sdk,
                type = order.toOrderType(),
                itemId = order.productId,
                orderId = null,
                sdkOrderId = order.sdkOrderId,
                obfuscatedProfileId = purchaseUserParams?.obfuscatedProfileId,
                obfuscatedAccountId = purchaseUserParams?.obfuscatedAccountId,
            ).handleResponse(
                onSuccess = {
                    savedStateHandle[ARG_SAVE_ORDER] = it
                    onOrderReceived(it)
                },
                onError = { handlePaymentError(it) },
                onNotAuthorized = {
                    viewModelScope.launch { tryToLogin() }
                    true
                },
                onApiError = { error ->
                    if (!error.error?.userMessage.isNullOrBlank()) {
                        // The API error counts as handled only when it carries a non-blank user
                        // message; in that case it emits status 6 and shows that text. This branch
                        // sends no Initial action.
                        logErrorUseCase.log(MSGE_NOT_BUY_APP, null, JalnoTroException(error.toString()))
                        emitPayResult(6)
                        _action.setValue(PayAction.ShowMessage(PayMessage.Message(error.error?.userMessage)))
                        true
                    } else {
                        false
                    }
                },
            )
        }
    }

    /**
     * The login is requested with the PurchasesList screen name. processOrder reruns in a new
     * coroutine only after a successful login while sdkOrder is still set; any other result emits
     * status 6 and resets the flow.
     */
    private suspend fun tryToLogin() {
        val response = requestAuthUseCase.requestAuth(ScreenName.PurchasesList)
        val order = sdkOrder
        if (response is LoginResult.Success && order != null) {
            recordLoginRtkEventUseCase.recordLogin()
            viewModelScope.launch { processOrder(order, purchaseUserParams) }
        } else {
            emitPayResult(6)
            _action.setValue(PayAction.MessageAction(PayMessage.Unknown))
            _action.setValue(PayAction.Initial)
        }
    }

    /**
     * Needs the order saved by processOrder. Without it, status 6 is emitted and the flow resets
     * before any request is sent.
     */
    suspend fun requestPurchaseSession(paymentType: String) {
        _uiState.update { PayGeneralUiState(error = null) }
        val order = savedStateHandle.get<PurchaseOrder>(ARG_SAVE_ORDER)
        if (order == null) {
            emitPayResult(6)
            _action.setValue(PayAction.MessageAction(PayMessage.Unknown))
            _action.setValue(PayAction.Initial)
        } else {
            // The session is saved before startPayment is launched, so handlePayResult can match
            // the payment result against it. When there is no network, only uiState changes to
            // NoInternetError, with no status and no action.
            getPurchaseSessionUseCase.getPurchaseSession(
                source = order.source,
                orderId = order.orderId,
                paymentType = paymentType,
                orderType = order.orderType,
                subscriptionStatus = null,
                subscriptionId = null,
            ).handleResponse(
                onSuccess = {
                    savedStateHandle[ARG_SAVE_SESSION] = it
                    viewModelScope.launch { startPayment(it) }
                },
                onError = {
                    logErrorUseCase.log(MSGE_NOT_BUY_APP, null, JalnoTroException(it.toString()))
                    emitPayResult(6)
                    _action.setValue(PayAction.MessageAction(PayMessage.Unknown))
                    _action.setValue(PayAction.Initial)
                },
                onNoNetwork = {
                    _uiState.update { PayGeneralUiState(error = NoInternetError) }
                    true
                },
                onApiError = { error ->
                    if (!error.error?.userMessage.isNullOrBlank()) {
                        logErrorUseCase.log(MSGE_NOT_BUY_APP, null, JalnoTroException(error.toString()))
                        emitPayResult(6)
                        _action.setValue(PayAction.ShowMessage(PayMessage.Message(error.error?.userMessage)))
                        true
                    } else {
                        false
                    }
                },
                onNotAuthorized = {
                    viewModelScope.launch { tryToLogin() }
                    true
                },
            )
        }
    }

    /**
     * The payment request carries the session id and token, plus the test or production
     * environment chosen by session.isTest.
     */
    private suspend fun startPayment(session: PurchaseSession) {
        // Mocked pay results are switched off.
        val mockPayResult = false
        if (mockPayResult) {
            viewModelScope.launch { startMockPayResultFlow() }
        } else {
            _action.setValue(
                PayAction.RequestPayment(
                    data = PayData(
                        sessionId = session.sessionId,
                        ssoIdToken = session.ssoIdToken,
                        environment = if (session.isTest) getMtsPaySdkEnvironmentUseCase.testEnvironment
                        else getMtsPaySdkEnvironmentUseCase.prodEnvironment,
                    )
                ),
            )
        }
    }

    /**
     * Waits 3000 ms and then feeds MockPayResult.message through the same checks as a real result.
     */
    private suspend fun startMockPayResultFlow() {
        delay(3 * 1000L)
        handlePayResult(MockPayResult.message)
    }

    /**
     * Keys under which the order and session survive in the SavedStateHandle, and the tag used for
     * every error logged here.
     */
    companion object {
        private const val ARG_SAVE_ORDER = "arg.save.order"
        private const val ARG_SAVE_SESSION = "arg.save.session"
        private const val MSGE_NOT_BUY_APP = "Failed to buy app"
    }
}
