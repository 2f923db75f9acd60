/*
 * Drives the payment result screen: onStart reads the current result from the result source into
 * loadingEvent, sends analytics and metric calls chosen by that result's type and status, and then
 * publishes the default result message on buttonsEvent. Later user actions (retry, button clicks,
 * banner show and open) read that stored result back from loadingEvent to decide which analytics
 * to send and which one-shot event to emit. The screen observes the nine SingleLiveEvent fields
 * through the overridden getters. Three boolean flags stop some events from repeating across
 * onStart calls and banner displays, so onStart has to run before the click handlers find a
 * result.
 */
package ru.telvolin.paysdk.presentation.result

import app.payment.result.ActionState
import app.payment.result.ErrorDetailItem
import app.payment.result.ErrorScreenState
import app.payment.result.PaymentErrorResult
import app.payment.result.PaymentResult
import app.payment.result.PaymentResultScreenState
import app.payment.result.PaymentSuccessResult2
import payment.result.ResultSource
import payment.result.Checkable
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayActionMessage
import ru.telvolin.paysdk.contracts.MTSPayResultMessage
import ru.telvolin.paysdk.domain.usecase.BannerUseCase
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation
import ru.telvolin.paysdk.domain.usecase.MessageTransformer
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.SessionState
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentStatusType
import ru.telvolin.paysdk.presentation.result.model.ButtonType
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import ru.telvolin.paysdkcore.domain.model.PaymentConfirmStatusType
import ru.telvolin.paysdkcore.domain.model.banner.Banner
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent
import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel

internal class ResultViewModelImpl(
    private val resultPaymentUseCase: ResultSource,
    private val resultMessageUseCase: MessageTransformer,
    private val analyticsUseCase: CardFormNavigation,
    private val metricPushEvent: MetricPushEventUseCase,
    private val bannerUseCase: BannerUseCase,
    private val sessionScenarioUseCase: SessionState,
    private val topUpRefillOptionsUseCase: Checkable
) : PaySdkBaseViewModel(), ResultViewModel {

    /**
     * Besides being observed, this holds the result that onRetryClick and onButtonClick inspect
     * with type checks, so it is empty until onStart has run.
     */
    private val loadingEvent = SingleLiveEvent<PaymentResult>()
    private val resultEvent = SingleLiveEvent<PaymentResultScreenState>()
    private val buttonsEvent = SingleLiveEvent<MTSPayResultMessage>()
    private val followEvent = SingleLiveEvent<List<ErrorDetailItem>>()
    private val sideEvent = SingleLiveEvent<Boolean>()
    private val closeEvent = SingleLiveEvent<Boolean>()
    private val successEvent = SingleLiveEvent<String>()
    private val finalEvent = SingleLiveEvent<Boolean>()
    private val autoPaymentEvent = SingleLiveEvent<ActionState>()

    override fun getLoadingEvent() = loadingEvent
    override fun getResultEvent() = resultEvent
    override fun getButtonsEvent() = buttonsEvent
    override fun getFollowEvent() = followEvent
    override fun getSideEvent() = sideEvent
    override fun getCloseEvent() = closeEvent
    override fun getSuccessEvent() = successEvent
    override fun getFinalEvent() = finalEvent
    override fun getAutoPaymentEvent() = autoPaymentEvent

    /**
     * Starts true so the first onStart with an action posts it to autoPaymentEvent; onStart clears
     * it, and any button click sets it again.
     */
    private var isIntermediateScreenShown = true
    /**
     * Once set, the once-per-instance analytic call in onStart is skipped; nothing resets it.
     */
    private var isConfirmStatusAnalyticSent = false
    /**
     * Makes showBanner fire its analytics and metric at most once per view model, however often it
     * is called and with whichever banner.
     */
    private var isBannerShown = false

    override fun showBanner(banner: Banner) {
        if (!isBannerShown) {
            if (bannerUseCase.isLewisOpenCard(banner)) {
                analyticsUseCase.openCardAlert()
            }
            metricPushEvent.showLabel(banner.alias)
            isBannerShown = true
        }
    }

    override fun onRetryClick() {
        analyticsUseCase.openCardTotal()
        // A null or non-success result takes the else branch here.
        if (loadingEvent.value is PaymentSuccessResult2) {
            analyticsUseCase.openCardStart()
        } else {
            analyticsUseCase.openCardList()
        }

        // Only a success with an active session and a valid check emits finalEvent; otherwise the
        // screen state is reset to the default message and a metric is chosen by result type, e.g.
        // an error result with an empty errorCode leads to showCancel.
        if (loadingEvent.value is PaymentSuccessResult2 && sessionScenarioUseCase.isSessionActive() && topUpRefillOptionsUseCase.isValid()) {
            finalEvent.value = true
        } else {
            resultEvent.value = PaymentResultScreenState(resultMessageUseCase.toResultMessageDefault())
            when (val result = loadingEvent.value) {
                is PaymentSuccessResult2 -> {
                    metricPushEvent.showNext()
                }
                is PaymentErrorResult -> {
                    // A null error returns from onRetryClick; nothing follows the when, so this
                    // only skips handleError.
                    handleError(result.error ?: return)
                }
                is ErrorScreenState -> {
                    handleError(result.error ?: return)
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    override fun openBanner(banner: Banner) {
        metricPushEvent.showNotice(banner.alias)
        if (bannerUseCase.isLewisOpenCard(banner)) {
            analyticsUseCase.openCardNotice()
            // The numeric action code selects the message variant; this class uses 1, 2 and 3,
            // each from exactly one trigger.
            val message = MTSPayActionMessage(3)
            resultEvent.value = PaymentResultScreenState(resultMessageUseCase.toResultMessageDefault(message))
        } else {
            val url = banner.extSystemUrl
            // A null or empty URL emits nothing, so opening such a banner only records the metric.
            if (!url.isNullOrEmpty()) {
                successEvent.value = url
            }
        }
    }

    override fun onButtonClick(buttonType: ButtonType) {
        analyticsUseCase.setButtonType(buttonType)
        // Set again before branching, so after a click of any type, including unlisted ones, the
        // next onStart may post the action again.
        isIntermediateScreenShown = true
        when (buttonType) {
            ButtonType.REPEAT -> {
                closeEvent.value = true
            }
            ButtonType.NEW_PAY -> {
                sideEvent.value = true
            }
            // Both auto-pay buttons share this path; the analytic fires only for a success that
            // carries extraInfo, while the code 1 message is emitted for any stored result.
            ButtonType.AUTO_PAY_CONNECT, ButtonType.AUTO_PAY_OPEN_ACTION -> {
                val result = loadingEvent.value
                if (result is PaymentSuccessResult2) {
                    if (result.extraInfo != null) {
                        analyticsUseCase.openCardCvv()
                    }
                }
                val message = MTSPayActionMessage(1)
                resultEvent.value = PaymentResultScreenState(resultMessageUseCase.toResultMessageDefault(message))
            }
            ButtonType.CHECK -> {
                val result = loadingEvent.value
                if (result is PaymentSuccessResult2) {
                    if (result.extraInfo != null) {
                        analyticsUseCase.openCardCurrency()
                    }
                }
                // Unlike the other branches, this one calls the MTSPaySdk singleton directly
                // instead of an injected dependency.
                metricPushEvent.hideDialog()
                // The fiscal check screen follows.
                MTSPaySdk.getInstance()
                MTSPaySdk.getInstance().getSession().showCheck()
            }
            ButtonType.COPY_ERROR -> {
                val result = loadingEvent.value
                // Only an error result emits its details; for any other stored result this button
                // does nothing.
                if (result is PaymentErrorResult) {
                    followEvent.value = result.errorViewData
                }
            }
            ButtonType.CALL_SUPPORT -> {
                val message = MTSPayActionMessage(2)
                resultEvent.value = PaymentResultScreenState(resultMessageUseCase.toResultMessageDefault(message))
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * A null action is ignored; only the two registration statuses send calls, and every other
     * status is dropped.
     */
    private fun handleAction(action: ActionState?) {
        if (action == null) return
        when (action.status) {
            AutoPaymentStatusType.REGISTER_ERROR -> {
                analyticsUseCase.openCardRemove()
            }
            AutoPaymentStatusType.REGISTER_SUCCESS -> {
                metricPushEvent.showScanner()
                analyticsUseCase.openCardSelect()
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * An empty errorCode takes priority: such an error sends showCancel even when errorIsFatal is
     * set, and a non-empty, non-fatal error sends nothing.
     */
    private fun handleError(e: MTSPayError) {
        if (e.errorCode.isEmpty()) {
            metricPushEvent.showCancel()
        } else if (e.errorIsFatal) {
            metricPushEvent.hideProgress()
        }
    }

    override fun onStart() {
        // Resetting to null first means a URL emitted before this onStart is not left as the
        // event's current value.
        successEvent.value = null
        // The result is read again on every onStart, replacing what the click handlers inspect
        // afterwards.
        loadingEvent.value = resultPaymentUseCase.source
        val state = loadingEvent.value
        // it is the same analytics use case; only the error branch uses it.
        analyticsUseCase.also {
            when (state) {
                // A missing result or an ErrorScreenState sends no analytics here but still gets
                // the buttons message below.
                null, is ErrorScreenState -> Unit
                is PaymentErrorResult -> {
                    handleAction(state.extraInfo)
                    it.openCardHolder()
                }
                is PaymentSuccessResult2 -> {
                    metricPushEvent.setVisible(state.isCompleted)
                    val action = state.extraInfo
                    handleAction(action)
                    when (state.paymentStatus) {
                        PaymentConfirmStatusType.EXECUTED, PaymentConfirmStatusType.IN_PROGRESS -> {
                            analyticsUseCase.openCardDate()
                            // Sent only once per view model
                            if (!isConfirmStatusAnalyticSent) {
                                analyticsUseCase.openCardTime()
                                isConfirmStatusAnalyticSent = true
                            }
                        }
                        else -> {
                            // do nothing
                        }
                    }
                    // Example: the first onStart with a success carrying an action posts it and
                    // clears the flag; a second onStart posts nothing unless a button click came
                    // in between.
                    if (action != null && isIntermediateScreenShown) {
                        autoPaymentEvent.value = action
                        isIntermediateScreenShown = false
                    }
                }
            }
        }
        // Emitted for every result, null included, always after the branch above.
        val resultMessage = resultMessageUseCase.toResultMessageDefault()
        buttonsEvent.value = resultMessage
    }
}
