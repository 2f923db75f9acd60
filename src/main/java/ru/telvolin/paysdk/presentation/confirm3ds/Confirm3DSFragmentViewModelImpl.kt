/*
 * Runs the confirmation step of a payment or card registration: it takes the confirmation
 * parameters from the web view, sends them through one of two use cases picked by the scenario
 * type, and turns the outcome into single-shot events the fragment observes. An answer that asks
 * for a challenge goes back to the web view through the state event. A finished payment passes
 * through optional auto-payment registration before the result screen or a result message, and a
 * finished card registration yields a result message with the masked PAN. Requests run on the IO
 * scheduler and results are posted on the main thread. onResume either reruns cancel when an input
 * type is stored or republishes the process info.
 */
package ru.telvolin.paysdk.presentation.confirm3ds

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import app.payment3.CardBinding
import app.payment2.ConfirmedPayment
import payment.confirm2.ConfirmInfo
import payment.session.PaymentSession
import ru.telvolin.paysdk.presentation.model.internal.SharedData
import app.payment2.ThreeDsChallenge
import pay.presentation.util.getErrorMessage
import pay.presentation.util.sendExceptionMetric
import app.pay.PaySessionStore
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayActionMessage
import ru.telvolin.paysdk.contracts.MTSPayCardRegisterMessage
import ru.telvolin.paysdk.contracts.MTSPayResultMessage
import ru.telvolin.paysdk.domain.usecase.AutoPaymentUseCase
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation
import ru.telvolin.paysdk.domain.usecase.FlagProvider
import ru.telvolin.paysdk.domain.usecase.MessageTransformer
import ru.telvolin.paysdk.domain.usecase.PaymentScreenState
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.presentation.confirm3ds.usecase.Confirm3dsUseCase
import ru.telvolin.paysdk.presentation.confirm3ds.usecase.PaymentConfirmRepository
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentStatusType
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import ru.telvolin.paysdkcore.domain.exception.PaySdkException
import ru.telvolin.paysdkcore.domain.model.PaymentConfirmStatusType
import ru.telvolin.paysdkcore.domain.model.PaymentMethodType
import ru.telvolin.paysdkcore.domain.model.PaymentSuccessResult
import ru.telvolin.paysdkcore.domain.model.confirm.PaymentConfirmInputType
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessCard3DS
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessCard3DS2
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessConfirmInfo
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessExtAuth
import ru.telvolin.paysdkcore.utils.ext.paySdkSubscribeEx
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent
import app.ui.view.Confirm3DSTimer
import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel

/**
 * Several getters expose fields whose names differ from their own (errorEvent returns
 * resultMessage, finishEvent returns errorEvent, timeoutEvent returns confirmInfo, dataEvent
 * returns timeoutEvent), so a view wired by getter name observes the field listed here.
 */
internal class Confirm3DSFragmentViewModelImpl(
    private val paymentConfirmUseCase: PaymentConfirmRepository,
    private val analyticsUseCase: CardFormNavigation,
    private val successResultScreenVisible: FlagProvider,
    private val resultMessageUseCase: MessageTransformer,
    private val autoPaymentRegisterUseCase: AutoPaymentUseCase,
    private val metricPushEvent: MetricPushEventUseCase,
    private val cardRegisterConfirmUseCase: Confirm3dsUseCase,
    private val paymentScenarioUseCase: PaymentScreenState,
    private val shareDataRepository: PaySessionStore
) : PaySdkBaseViewModel(), Confirm3dsViewModel {

    /**
     * Process info of the current confirmation; set only in onResume and read by setCookies to
     * label web view errors.
     */
    private val confirmInfo = SingleLiveEvent<PaymentProcessConfirmInfo>()
    /**
     * Carries a challenge that the fragment must open; it is set only by challenge.
     */
    private val state = SingleLiveEvent<ThreeDsChallenge>()
    // Created but never read
    private val unusedEvent = SingleLiveEvent<Boolean>()
    /**
     * Set to true only in onResume, when the process info being published differs from the one
     * already held.
     */
    private val showLoader = SingleLiveEvent<Boolean>()
    /**
     * Shows a loader during the cancel flows and, with is3DS true, during auto-payment
     * registration.
     */
    val progress = SingleLiveEvent<Boolean>()
    /**
     * True from the moment a confirm request is subscribed, and false again once a challenge is
     * issued; it is exposed through redirectEvent.
     */
    val success3DS = SingleLiveEvent<Boolean>()
    /**
     * Final result message, exposed through errorEvent even when it reports success.
     */
    private val resultMessage = SingleLiveEvent<MTSPayResultMessage>()
    /**
     * Receives the pay error when handlePayError resets the session; it is exposed through
     * finishEvent.
     */
    private val errorEvent = SingleLiveEvent<MTSPayError>()
    /**
     * Starts as false when the timer starts and becomes true only if five seconds pass first; it
     * is exposed through dataEvent.
     */
    private val timeoutEvent = SingleLiveEvent<Boolean>()

    /**
     * Null whenever no cancel request is in flight; cancel3DSTimer nulls it so a later start
     * begins fresh.
     */
    private var timer3DS: Confirm3DSTimer? = null


    // Reports a timeout when the confirmation takes longer than five seconds
    private fun start3DSTimer() {
        // Cleared first so a true left from an earlier run is not read as a timeout of this one.
        timeoutEvent.value = false

        timer3DS = Confirm3DSTimer(5_000).apply {
            onFinish = {
                timeoutEvent.value = true
            }
            start()
        }
    }

    /**
     * Called from doFinally of both cancel flows, so the timer stops whether the request succeeds,
     * fails or is disposed.
     */
    fun cancel3DSTimer() {
        timeoutEvent.value = false

        timer3DS?.apply {
            // The flag is raised before cancel() so the timer is already marked cancelled when it
            // stops.
            isCancelled = true
            cancel()
        }
        timer3DS = null
    }

    override fun onBack() {
        metricPushEvent.onCloseClicked()
    }

    /**
     * These four overrides only hand the web view's maps on to the metric use case; none of them
     * changes state here.
     */
    override fun setHeaders(message: Map<String, String>) {
        metricPushEvent.setParams(message)
    }

    override fun setParams(message: Map<String, String>) {
        metricPushEvent.showExtras(message)
    }

    override fun setFormData(message: Map<String, String>) {
        metricPushEvent.showFields(message)
    }

    override fun showLoaderEvent(): SingleLiveEvent<Boolean> = showLoader

    override fun stateEvent(): SingleLiveEvent<ThreeDsChallenge> = state

    /**
     * In the mini widget a saved tool ends with the default result message, and a new card returns
     * to the payment tools; every other scenario returns to the payment tools.
     */
    override fun submit() {
        when (paymentScenarioUseCase.getScenarioType()) {
            PaymentScenarioType.MINI_WIDGET -> {
                val cardType = shareDataRepository.paymentToolsFlowData?.currentPaymentTool?.cardType
                if (cardType != PaymentMethodType.NEW_CARD) {
                    resultMessage.value = resultMessageUseCase.toResultMessageDefault()
                } else {
                    MTSPaySdk.getInstance().getSession().showPaymentTools()
                }
            }
            else -> {
                MTSPaySdk.getInstance().getSession().showPaymentTools()
            }
        }
    }

    override fun setCookies(errorMessage: Map<String, String>) {
        // Nothing is sent if no process info has been published yet; otherwise the label names the
        // kind of process, with Unknown for any other subtype.
        confirmInfo.value?.run {
            val type = when (this) {
                is PaymentProcessCard3DS -> "WebView 3DS Error"
                is PaymentProcessCard3DS2 -> "WebView 3DS2 Error"
                is PaymentProcessExtAuth -> "WebView ExtAuth Error"
                else -> "Unknown"
            }
            metricPushEvent.showMessage(type, errorMessage)
        }
    }

    override fun setFields(message: Map<String, String>) {
        metricPushEvent.showParams(message)
    }

    /**
     * Sends two analytics calls and no navigation; closing the screen is left to the caller.
     */
    override fun onClose() {
        analyticsUseCase.openCardTotal()
        metricPushEvent.showBack()
    }

    override fun errorEvent(): SingleLiveEvent<MTSPayResultMessage> = resultMessage

    override fun loadingEvent() = progress

    override fun setProgress(inProgress: Boolean) {
        progress.value = inProgress
    }

    /**
     * For card registration the answer is cast to PaymentSession: a finish3ds2 challenge is sent
     * back to the web view, else binding must be non-null. For payments the answer is unwrapped
     * from a Result (getOrThrow rethrows a stored failure) and cast to ConfirmedPayment: a confirm
     * challenge goes back to the web view, else the result goes to auto-payment with is3DS false.
     */
    override fun setUrl(params: String) {
        when (paymentScenarioUseCase.getScenarioType()) {
            PaymentScenarioType.CARD_REGISTER -> {
                addDisposable(cardRegisterConfirmUseCase.confirmPayment(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { success3DS.value = true }
                    .paySdkSubscribeEx(
                        onSuccess = { confirmResult ->
                            // An ACS challenge goes to the web view first; a frictionless answer carries the card.
                            (confirmResult as PaymentSession).finish3ds2?.let { challenge(it) }
                                ?: onCardRegistered(confirmResult.binding!!)
                        },
                        onError = { e ->
                            analyticsUseCase.showCardTitle(e.payError.getErrorMessage())
                            handlePayError(e)
                        }
                    )
                )
            }
            else -> {
                addDisposable(paymentConfirmUseCase.confirmWithCode(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { success3DS.value = true }
                    .paySdkSubscribeEx(
                        onSuccess = { confirmResult ->
                            val payment = (confirmResult as Result<*>).getOrThrow() as ConfirmedPayment
                            payment.confirm?.let { challenge(it) } ?: registerAutoPayment(payment.result, false)
                        },
                        onError = { e ->
                            analyticsUseCase.showCardTitle(e.payError.getErrorMessage())
                            handlePayError(e)
                        }
                    )
                )
            }
        }
    }

    // The 3DS2 proceed asked for a challenge: the proceed loader ends and the ACS page opens with it
    private fun challenge(threeDsChallenge: ThreeDsChallenge) {
        // Clears the redirect loader raised in doOnSubscribe before the challenge page opens.
        success3DS.value = false
        state.value = threeDsChallenge
    }

    // A fatal error closes the SDK; otherwise the error is shown, unless the mini widget pays with a saved tool
    private fun handlePayError(e: PaySdkException) {
        // The metric is sent for every error before the branch is chosen.
        e.sendExceptionMetric()
        // When errorIsFatal is false, a mini widget paying with a saved tool goes to the result
        // screen; any other case drops the session, resets shared data and posts the pay error.
        // When errorIsFatal is true, it goes straight to the result screen.
        if (!e.payError.errorIsFatal) {

            when {
                paymentScenarioUseCase.getScenarioType() == PaymentScenarioType.MINI_WIDGET &&
                        shareDataRepository.paymentToolsFlowData?.currentPaymentTool?.cardType != PaymentMethodType.NEW_CARD -> {
                    MTSPaySdk.getInstance().getSession().showResultPay()
                }
                else -> {
                    // The session is set to null before the error is posted, so observers of
                    // finishEvent see an SDK with no session.
                    MTSPaySdk.session = null
                    MTSPaySdk.getInstance().shareDataRepository.reset()
                    errorEvent.value = e.payError
                }
            }

        } else {
            MTSPaySdk.getInstance().getSession().showResultPay()
        }
    }

    /**
     * Reruns the confirmation with the stored input type. With no input type nothing happens, in
     * either scenario. Both branches show progress and start the five-second timer at subscribe,
     * then clear both in doFinally.
     */
    override fun cancel() {
        when (paymentScenarioUseCase.getScenarioType()) {
            PaymentScenarioType.CARD_REGISTER -> {
                // For card registration the input type only gates the call; loadConfirmation takes
                // no argument.
                if (paymentConfirmUseCase.getInputType() != null) {
                    addDisposable(cardRegisterConfirmUseCase.loadConfirmation()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            progress.value = true
                            start3DSTimer()
                        }
                        .doFinally {
                            progress.value = false
                            cancel3DSTimer()
                        }
                        .paySdkSubscribeEx(
                            onSuccess = {
                                onCardRegistered(it as CardBinding)
                            },
                            onError = { e ->
                                handlePayError(e)
                            }
                        )
                    )
                }
            }
            else -> {
                // The payment answer is unwrapped from a Result and cast to ConfirmInfo;
                // successResult must be non-null, and it goes to auto-payment with is3DS true.
                paymentConfirmUseCase.getInputType()?.let {
                    addDisposable(paymentConfirmUseCase.confirm(it)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            progress.value = true
                            start3DSTimer()
                        }
                        .doFinally {
                            progress.value = false
                            cancel3DSTimer()
                        }
                        .paySdkSubscribeEx(
                            onSuccess = { confirmResult ->
                                registerAutoPayment(((confirmResult as Result<*>).getOrThrow() as ConfirmInfo).successResult!!, true)
                            },
                            onError = { e ->
                                analyticsUseCase.showCardTitle(e.payError.getErrorMessage())
                                handlePayError(e)
                            }
                        )
                    )
                }
            }
        }
    }

    override fun finishEvent(): SingleLiveEvent<MTSPayError> = errorEvent

    override fun timeoutEvent(): SingleLiveEvent<PaymentProcessConfirmInfo> = confirmInfo

    /**
     * Stored in the repository, so a later onResume or cancel can reuse it.
     */
    override fun setInputType(inputType: PaymentConfirmInputType) {
        paymentConfirmUseCase.setInputType(inputType)
    }

    override fun redirectEvent(): SingleLiveEvent<Boolean> = success3DS

    override fun dataEvent(): SingleLiveEvent<Boolean> = timeoutEvent

    /**
     * is3DS picks the loader to show: true raises progress (cancel flow) and false raises
     * success3DS (setUrl flow).
     */
    private fun registerAutoPayment(
        paymentSuccessResult: PaymentSuccessResult,
        is3DS: Boolean
    ) {
        // The payment has already succeeded at this point. onPaymentSuccess runs in doAfterTerminate
        // whether auto-payment registration succeeds or fails. A failure only records
        // REGISTER_ERROR.
        // A session that offers no auto-payment registers none, as on the OTP and top-up screens (requestAutoPayment needs one).
        if (!autoPaymentRegisterUseCase.hasAutoPayment()) return onPaymentSuccess(paymentSuccessResult)
        // Disposed when the view model is cleared, not at a pause as addDisposable's subscriptions are.
        autoPaymentRegisterUseCase.requestAutoPayment(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { if (is3DS) progress.value = true else this.success3DS.value = true }
            .doAfterTerminate {
                // doAfterTerminate runs after success or error but not on dispose, so clearing the
                // view model mid-request skips onPaymentSuccess.
                onPaymentSuccess(paymentSuccessResult)
            }
            .paySdkSubscribeEx(
                onSuccess = {
                },
                onError = { e ->
                    e.sendExceptionMetric()
                    analyticsUseCase.showCardTitle(e.payError.getErrorMessage())
                    autoPaymentRegisterUseCase.setAutoPaymentStatus(AutoPaymentStatusType.REGISTER_ERROR)
                }
            ).let { addCloseable(it::dispose) }
    }

    /**
     * The result is saved first, then the flow either shows the result screen, when
     * successResultScreenVisible is enabled, or sends two analytics calls and posts the default
     * result message.
     */
    fun onPaymentSuccess(result: PaymentSuccessResult) {
        paymentConfirmUseCase.saveResult(result)
        when {
            successResultScreenVisible.isEnabled -> {
                MTSPaySdk.getInstance().getSession().showResultPay()
            }
            else -> {
                analyticsUseCase.openCardDate()
                analyticsUseCase.openCardTotal()
                resultMessage.value = resultMessageUseCase.toResultMessageDefault()
            }
        }
    }

    /**
     * A card registration has no payment, so the shared success result holds only status EXECUTED
     * and nulls for every id and date.
     */
    private fun onCardRegistered(result: CardBinding) {
        shareDataRepository.getSharedData().setPaymentSuccessResult(
            PaymentSuccessResult(
                operationDate = null,
                paymentId = null,
                processingId = null,
                status = PaymentConfirmStatusType.EXECUTED,
                banner = null
            )
        )
        // cardPan falls back to an empty string when cardInfo or its maskedPan is null.
        resultMessage.value = resultMessageUseCase.toResultMessageDefault(
            MTSPayActionMessage(
                cardRegisterMessage = MTSPayCardRegisterMessage(
                    cardPan = result.cardInfo?.maskedPan ?: ""
                )
            )
        )
    }

    override fun onResume() {
        when {
            // A stored input type means a confirmation was under way, so resuming repeats it
            // through cancel instead of republishing process info.
            paymentConfirmUseCase.getInputType() != null -> {
                cancel()
            }
            else -> {
                // The same confirm info is emitted again; a new one also shows the loader
                if (confirmInfo.value != null && confirmInfo.value == paymentConfirmUseCase.getProcessInfo()) {
                    confirmInfo.value = paymentConfirmUseCase.getProcessInfo()
                } else {
                    confirmInfo.value = paymentConfirmUseCase.getProcessInfo()
                    showLoader.value = true
                }
            }
        }
    }
}

/**
 * Lets onCardRegistered write the success result onto the shared data object in one call.
 */
private fun SharedData.setPaymentSuccessResult(result: PaymentSuccessResult) { paymentSuccessResult = result }
