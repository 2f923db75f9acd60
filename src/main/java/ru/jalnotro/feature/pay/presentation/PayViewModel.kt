/*
 * Runs a payment screen: it fetches a purchase session for the chosen payment type, then either
 * emits an event carrying SDK payment data or, when mocking is on, produces a canned result after
 * a delay. Loading and error state live in a StateFlow, while commands such as start payment, show
 * types and finish go out through a separate event flow. Handling a result records analytics,
 * emits Finished, may start waiting for the app's bought status, then emits ShowComplete or Finish
 * by order type. The mock, retry and removal paths read `arguments` and do nothing while it is
 * null.
 */
package ru.jalnotro.feature.pay.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import pay.data.MockPayResult
import pay.data.PayData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue
import mm.ErrorLogger
import app.model3.BoughtApp
import pe.ShouldMockPayResultUseCase
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import ru.jalnotro.common.domain.usecase.CompositeLogger
import ru.jalnotro.common.domain.usecase.PaySdkEnvironments
import ru.jalnotro.core.domain.entity.PurchaseSession
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import ru.jalnotro.core.domain.entity.exception.NoNetworkException
import ru.jalnotro.core.domain.entity.exception.NotAuthorizedException
import ru.jalnotro.core.domain.handleResponse
import ru.jalnotro.core.presentation.entity.PayResult
import ru.jalnotro.feature.pay.presentation.entity.PayActivityArguments
import ru.jalnotro.product.domain.usecase.BoughtAppsManagerHolder
import ru.jalnotro.purchase.domain.usecase.GetPurchaseSessionUseCaseImpl
import ru.jalnotro.views.presentation.entity.LoadingError
import ru.jalnotro.views.presentation.entity.NoInternetError
import ru.telvolin.paysdk.contracts.MTSPayResultMessage
import app.action.AnalyticsEventFactory
import event.PayEvent
import paystate.PayState

public class PayViewModel(
    private val removePayInProgressAppsUseCase: BoughtAppsManagerHolder,
    private val startWaitBoughtStatusUseCase: BoughtAppsManagerHolder,
    logErrorUseCase: CompositeLogger,
    private val getMtsPaySdkEnvironmentUseCase: PaySdkEnvironments,
    private val shouldMockPayResultUseCase: ShouldMockPayResultUseCase,
    getPurchaseSessionUseCase: GetPurchaseSessionUseCaseImpl,
    val recordEventUseCase: RecordEventUseCase
) : ViewModel() {

    /**
     * Holds the session's purchaseId, not a payment type, and handlePayResult passes it as
     * ShowComplete's orderId, so it stays null there if no session request succeeded.
     */
    var selectedPaymentType: String? = null

    /**
     * handlePayResult takes its own arguments but still reads the analytics product and screen
     * name from this property.
     */
    public var arguments: PayActivityArguments? = null

    val logger: ErrorLogger = logErrorUseCase

    private val getPurchaseSessionUseCase = getPurchaseSessionUseCase

    val mutableEvents = ChannelFlowHolder<PayEvent>()
    public val events: Flow<PayEvent> = mutableEvents.asFlow()

    /**
     * Carries only the error and loading flag; everything the screen must act on once goes through
     * `mutableEvents`.
     */
    private val mutableState = MutableStateFlow(PayState())
    public val state: StateFlow<PayState> = mutableState.asStateFlow()

    var paymentId: String? = null

    var paymentHandled: Boolean = false

    /**
     * Clears any earlier error and shows loading before the request; onFinally clears loading
     * whatever the outcome, so a generic error maps to LoadingError, a lost network to
     * NoInternetError, and an unauthorized user closes the screen via Finish.
     */
    fun onPaymentTypeRequested(args: PayActivityArguments, paymentType: String) {
        viewModelScope.launch {
            mutableState.update { it.copy(error = null, isLoading = true) }
            getPurchaseSessionUseCase.getPurchaseSession(
                source = args.source,
                orderId = args.orderId,
                paymentType = paymentType,
                orderType = args.orderType,
                subscriptionStatus = args.subscriptionStatus,
                subscriptionId = args.subscriptionId
            ).handleResponse(
                onSuccess = { purchaseSession: PurchaseSession ->
                    selectedPaymentType = purchaseSession.purchaseId
                    startRequestPayment(
                        purchaseSession.sessionId,
                        purchaseSession.ssoIdToken,
                        purchaseSession.isTest
                    )
                },
                onError = { _: JalnoTroException ->
                    mutableState.update { it.copy(error = LoadingError) }
                },
                onNoNetwork = { _: NoNetworkException ->
                    mutableState.update { it.copy(error = NoInternetError) }
                    true
                },
                onNotAuthorized = { _: NotAuthorizedException ->
                    mutableEvents.setValue(PayEvent.Finish)
                    true
                },
                onFinally = {
                    mutableState.update { it.copy(isLoading = false) }
                }
            )
        }
    }

    /**
     * Launches its own coroutine, so the caller's onFinally may clear loading before the payment
     * event is sent.
     */
    private fun startRequestPayment(
        sessionId: String,
        ssoIdToken: String?,
        isTest: Boolean
    ) {
        viewModelScope.launch {
            if (shouldMockPayResultUseCase()) {
                startMockPayResultFlow()
            } else {
                // The session's isTest flag alone picks between the test and production SDK
                // environments.
                val environment = if (isTest) getMtsPaySdkEnvironmentUseCase.testEnvironment else getMtsPaySdkEnvironmentUseCase.prodEnvironment
                val payData = PayData(
                    sessionId = sessionId,
                    ssoIdToken = ssoIdToken,
                    environment = environment
                )
                mutableEvents.setValue(PayEvent.StartPayment(payData))
            }
        }
    }

    private fun startMockPayResultFlow() {
        viewModelScope.launch {
            // Waits three seconds before the canned result; if `arguments` is still null when the
            // wait ends, no result is ever delivered.
            delay(3000)
            arguments?.let { arguments ->
                handlePayResult(arguments, MockPayResult.message)
            }
        }
    }

    /**
     * Returns without touching state or events when there are no arguments or they have no source.
     */
    fun retryPayment() {
        arguments?.let { arguments ->
            val source = arguments.source ?: return
            // Replaces the whole state with a fresh PayState instead of copying, dropping any
            // other fields the screen had.
            mutableState.update { PayState(null, false) }
            // Sends the app id as the paymentType of ShowPayTypes so the screen can offer payment
            // types again.
            mutableEvents.setValue(
                PayEvent.ShowPayTypes(
                    paymentType = arguments.appId,
                    orderSource = source
                )
            )
        }
    }

    fun handlePayResult(arguments: PayActivityArguments, data: MTSPayResultMessage) {
        recordEventUseCase.recordEvent(
            AnalyticsEventFactory.createEvent(
                name = AnalyticsEventName.SUCCESSFULLY_PAYMENT,
                product = this@PayViewModel.arguments?.analyticsProduct,
                screenName = this@PayViewModel.arguments?.screenName
            )
        )
        // A null payment id becomes an empty string, so `paymentId` is never null after a
        // result is handled.
        paymentId = data.paymentId.orEmpty()
        // Uses the same empty-string fallback as `paymentId`, so Finished and the bought-status
        // wait get the same id.
        val paymentResult = PayResult(
            paymentId = data.paymentId.orEmpty(),
            orderId = arguments.orderId,
            postAction = null
        )
        mutableEvents.setValue(PayEvent.Finished(paymentResult))
        // Waiting for bought status starts only when the arguments carry app info.
        arguments.appInfo?.let { app ->
            startWaitBoughtStatusUseCase.boughtAppManager.startWaitPaymentResponse(
                app,
                data.paymentId.orEmpty(),
                arguments.orderId,
                arguments.screenName?.value
            )
        }
        // Branches on the enum's declaration position, so reordering the order types changes which
        // ones reach ShowComplete; for example an order type at position 2 or 3 ends with Finish.
        when (arguments.orderType.ordinal) {
            0, 1, 4 -> {
                mutableEvents.setValue(
                    PayEvent.ShowComplete(
                        orderType = arguments.orderType,
                        orderId = selectedPaymentType
                    )
                )
            }
            else -> {
                mutableEvents.setValue(PayEvent.Finish)
            }
        }
    }

    fun removePayInProgressApp() {
        arguments?.let { arguments ->
            val appInfo = arguments.appInfo
            // Builds the BoughtApp from the same app info fields that handlePayResult hands to the
            // bought-status wait.
            val boughtApp = if (appInfo != null) {
                BoughtApp(
                    appId = appInfo.id,
                    slug = appInfo.slug,
                    appName = appInfo.name,
                    packageName = appInfo.packageName
                )
            } else {
                null
            }
            boughtApp?.let { removePayInProgressAppsUseCase.boughtAppManager.removeInProgressApp(it) }
        }
    }

    public override fun onCleared() {
        // Unless something has set `paymentHandled` to true, clearing the ViewModel removes the
        // app from the in-progress list.
        if (!paymentHandled) {
            removePayInProgressApp()
        }
        super.onCleared()
    }
}
