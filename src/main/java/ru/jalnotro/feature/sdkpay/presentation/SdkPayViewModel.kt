/*
 * Drives SdkPayActivity. When a payment type is chosen, it fetches a purchase session, saves it in
 * SavedStateHandle and emits a RequestPaymentCommand carrying that session's data and SDK
 * environment. sendPayResult reports a code together with the order id from arguments and the
 * saved session id. The activity result callback calls sendPayResult and sets paymentHandled. If
 * that never happens, onCleared reports code 1 itself.
 */
package ru.jalnotro.feature.sdkpay.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue
import app.sdkpay.SdkPayResult
import kotlinx.coroutines.launch
import pay.data.PayData
import ru.jalnotro.common.domain.usecase.CompositeLogger
import ru.jalnotro.common.domain.usecase.PaySdkEnvironments
import ru.jalnotro.common.presentation.entity.pay.CommonPayActivityArguments
import ru.jalnotro.core.data.entity.OrderSource
import ru.jalnotro.core.domain.entity.PurchaseSession
import ru.jalnotro.core.domain.handleResponse
import pay.action.PayCommand
import ru.jalnotro.purchase.domain.usecase.GetPurchaseSessionUseCaseImpl
import ru.jalnotro.sdk.domain.usecase.SdkPayResultUseCaseImpl
import ru.jalnotro.sdk.domain.usecase.SdkPayStartedUseCaseImpl
import mm.ErrorLogger
import mm.SdkPayResultUseCase
import mm.SdkPayStartedUseCase

internal class SdkPayViewModel(
    private val savedStateHandle: SavedStateHandle,
    sdkPayResultUseCase: SdkPayResultUseCaseImpl,
    sdkPayStartedUseCase: SdkPayStartedUseCaseImpl,
    logErrorUseCase: CompositeLogger,
    private val getMtsPaySdkEnvironmentUseCase: PaySdkEnvironments,
    getPurchaseSessionUseCase: GetPurchaseSessionUseCaseImpl
) : ViewModel() {

    private val sdkPayResultUseCase: SdkPayResultUseCase = sdkPayResultUseCase
    val sdkPayStartedUseCase: SdkPayStartedUseCase = sdkPayStartedUseCase
    val logErrorUseCase: ErrorLogger = logErrorUseCase
    private val getPurchaseSessionUseCase = getPurchaseSessionUseCase

    /**
     * Written both here and by SdkPayActivityResultCallback; observers read the events flow.
     */
    val eventChannel = ChannelFlowHolder<PayCommand>()
    val events = eventChannel.asFlow()

    /**
     * Set by the result callback on a 399 result; while it is false, onCleared sends code 1.
     */
    var paymentHandled = false

    /**
     * Must be set before onPaymentTypeRequested, which dereferences it; when it is null,
     * sendPayResult uses an empty order id.
     */
    var arguments: CommonPayActivityArguments? = null

    internal fun sendPayResult(code: Int, paymentId: String?) {
        // Missing arguments or an unsaved session give empty strings, e.g. a cancel before any
        // session exists sends SdkPayResult("", 1, "", null).
        val orderId = arguments?.sdkOrderId ?: ""
        val sessionId = savedStateHandle.get<PurchaseSession>("arg.save.session")?.sessionId ?: ""
        sdkPayResultUseCase.processResult(SdkPayResult(orderId, code, sessionId, paymentId))
    }

    fun onPaymentTypeRequested(paymentType: String) {
        viewModelScope.launch {
            // Uses OrderSource.Sdk and arguments.orderId, while sendPayResult reports
            // arguments.sdkOrderId.
            val result = getPurchaseSessionUseCase.getPurchaseSession(OrderSource.Sdk, arguments!!.orderId, paymentType, null, null, null)
            result.handleResponse({ session: PurchaseSession ->
                savedStateHandle["arg.save.session"] = session
                eventChannel.setValue(
                    PayCommand.RequestPaymentCommand(
                        data = PayData(
                            session.sessionId,
                            session.ssoIdToken,
                            if (session.isTest) {
                                getMtsPaySdkEnvironmentUseCase.testEnvironment
                            } else {
                                getMtsPaySdkEnvironmentUseCase.prodEnvironment
                            }
                        )
                    )
                )
            })
        }
    }

    override fun onCleared() {
        if (!paymentHandled) {
            // Covers clearing before any 399 result arrives: code 1 is reported with no payment
            // id.
            sendPayResult(1, null)
        }
        super.onCleared()
    }
}
