/*
 * Drives the OTP confirmation screen. onStart picks one of two flows, autopayment confirmation or
 * plain OTP verification, and code entry and timer requests then go through the matching use-case
 * calls. Each Rx chain runs on the io scheduler, delivers on the main thread, toggles loadingEvent
 * around the work and registers its disposable with the base class. Results and errors reach the
 * screen only through the SingleLiveEvent fields that the interface getters return. A countdown
 * built from the use case's stored OTP timestamps is restarted after loads and resends and is
 * cancelled on pause.
 */
package ru.telvolin.paysdk.presentation.otp

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import autopayment.AutoPaymentCodeResponse
import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel
import payment.confirm2.ConfirmInfo
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayResultMessage
import ru.telvolin.paysdk.domain.usecase.AutoPaymentUseCase
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation
import ru.telvolin.paysdk.domain.usecase.ConfirmOtpUseCase
import ru.telvolin.paysdk.domain.usecase.FlagProvider
import ru.telvolin.paysdk.domain.usecase.MessageTransformer
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentStatusType
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import ru.telvolin.paysdkcore.domain.exception.PaySdkException
import ru.telvolin.paysdkcore.utils.ext.paySdkSubscribeEx
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent
import app.pay.PaySessionStore
import app.ui.view.Confirm3DSTimer

/**
 * ViewModel для экрана OTP.
 */
internal class OtpViewModelImpl(
    val otpUseCase: ConfirmOtpUseCase,
    private val successResultScreenVisible: FlagProvider,
    private val resultMessageUseCase: MessageTransformer,
    private val analyticsUseCase: CardFormNavigation,
    private val sharedDataRepository: PaySessionStore,
    private val autoPaymentRegisterUseCase: AutoPaymentUseCase,
    private val metricPushEvent: MetricPushEventUseCase
) : PaySdkBaseViewModel(), OtpViewModel {

    private val loadingEvent = SingleLiveEvent<Boolean>()
    private val successEvent = SingleLiveEvent<Boolean>()
    /**
     * Public so that OtpResultConsumer can publish the resend response into it; the screen reads
     * it through resendEvent().
     */
    val resultState = SingleLiveEvent<AutoPaymentCodeResponse>()
    /**
     * Remaining seconds of the resend countdown; it is 0 when the window has already passed.
     */
    private val timerSeconds = SingleLiveEvent<Int>()
    private val errorEvent = SingleLiveEvent<MTSPayError>()
    private val secondaryErrorEvent = SingleLiveEvent<MTSPayError>()
    /**
     * Carries confirmOtp.phone from startOtpTimer and is exposed through codeEvent().
     */
    private val smsCodeEvent = SingleLiveEvent<String>()
    /**
     * Holds the five-digit code that setPhone pulls from an SMS; it is exposed through
     * hintEvent().
     */
    private val autoFillCodeEvent = SingleLiveEvent<String>()
    private val resultMessageEvent = SingleLiveEvent<MTSPayResultMessage>()

    /**
     * Set in onStart, and it selects the use-case calls that setCode and startTimer make. Until
     * onStart runs it stays false, which means the plain OTP flow.
     */
    private var isAutoPayment: Boolean = false

    private var otpTimer: Confirm3DSTimer? = null

    override fun codeEvent(): SingleLiveEvent<String> = smsCodeEvent

    override fun timerEvent(): SingleLiveEvent<Int> = timerSeconds

    override fun resendEvent(): SingleLiveEvent<AutoPaymentCodeResponse> = resultState

    override fun setCode(code: String) {
        if (isAutoPayment) {
            // Autopayment flow: on success sendOtp goes straight to the result screen, and
            // doFinally clears loading after success, error or dispose.
            otpUseCase.sendOtp(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    loadingEvent.value = true
                }
                .doFinally {
                    loadingEvent.setValue(false)
                }
                .paySdkSubscribeEx(
                    {
                        showResultScreen()
                    },
                    { error ->
                        if (error is PaySdkException) {
                            // A PaySdkException forwards its payError; any other failure is
                            // signalled through call() instead.
                            errorEvent.value = error.payError
                        } else {
                            errorEvent.call()
                        }
                    }
                )
                .let(::addDisposable)
        } else {
            // Plain OTP flow: this chain clears loading only on error or dispose. On success,
            // handleRegisterAutoPaymentResult clears it, either through its own chain's doFinally
            // or directly.
            otpUseCase.verifyOtp(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    loadingEvent.value = true
                }
                .doOnError {
                    loadingEvent.setValue(false)
                }
                .doOnDispose {
                    loadingEvent.setValue(false)
                }
                .paySdkSubscribeEx(
                    {
                        handleRegisterAutoPaymentResult(it)
                    },
                    { error ->
                        if (error is PaySdkException) {
                            errorEvent.value = error.payError
                        } else {
                            errorEvent.call()
                        }
                    }
                )
                .let(::addDisposable)
        }
    }

    override fun errorEvent(): SingleLiveEvent<MTSPayError> = errorEvent

    override fun successEvent(): SingleLiveEvent<MTSPayResultMessage> = resultMessageEvent

    override fun loadingEvent(): SingleLiveEvent<Boolean> = loadingEvent

    override fun cancel() {
        // In an OTP session, only the shared data and the session are cleared; otherwise the whole
        // SDK is reset.
        if (sharedDataRepository.getSharedData().isOtpSession()) {
            MTSPaySdk.getInstance().shareDataRepository.reset()
            MTSPaySdk.session = null
        } else {
            MTSPaySdk.reset()
        }
    }

    override fun resendCode() {
        if (isAutoPayment) {
            // Only pushes a metric; the flow decides which one.
            metricPushEvent.showClose()
        } else {
            metricPushEvent.onCloseClicked()
        }
    }

    override fun finishEvent(): SingleLiveEvent<Boolean> = successEvent

    override fun hintEvent(): SingleLiveEvent<String> = autoFillCodeEvent

    override fun setPhone(code: String) {
        // Finds the first standalone five-digit number. For "Code 12345 expires", the hint is
        // "12345". "123456" yields no match because of the word boundaries. With no match, no
        // event is emitted.
        val pattern = "\\b\\d{5}\\b"
        val regex = Regex(pattern)
        val matchResult = regex.find(code)
        matchResult?.let { extractedValue ->
            autoFillCodeEvent.value = extractedValue.value
        }
    }

    fun startOtpTimer() {
        // Does nothing when the use case has no confirm data.
        otpUseCase.getConfirmOtp()?.let { confirmOtp ->
            smsCodeEvent.value = confirmOtp.phone
            // Seconds left until resend. Example: the OTP was accepted at T,
            // leftUntilResendAttempt is 60 and now is T+15000 ms, so (T+60000−T−15000)/1000 gives
            // 45.
            val otpTimeAcceptedResponse = ((confirmOtp.otpTimeAcceptedResponse +
                    confirmOtp.leftUntilResendAttempt * 1000L - System.currentTimeMillis()) / 1000).toInt()
            if (otpTimeAcceptedResponse > 0) {
                timerSeconds.value = otpTimeAcceptedResponse
                // The previous timer is cancelled first so that two timers never write into
                // timerSeconds.
                otpTimer?.let {
                    it.isCancelled = true
                    it.cancel()
                }
                otpTimer = null
                otpTimer = Confirm3DSTimer(
                    timerSeconds.value!!.toLong().times(1000)
                )
                // Each tick converts the remaining milliseconds to whole seconds for the screen.
                otpTimer?.onTick = { millisUntilFinished ->
                    timerSeconds.value = (millisUntilFinished / 1000).toInt()
                }
                otpTimer?.start()
            } else {
                // The window has already elapsed, so the screen shows 0 and no timer starts.
                timerSeconds.value = 0
            }
        }
    }

    /**
     * Called from onPause.
     */
    private fun cancelOtpWork() {
        otpTimer?.let {
            it.isCancelled = true
            it.cancel()
        }
        otpTimer = null
    }

    fun showResultScreen() {
        // When the flag is on, the session shows its own result screen; otherwise this view model
        // emits a default message through resultMessageEvent, which successEvent() returns.
        if (successResultScreenVisible.isEnabled()) {
            MTSPaySdk.getInstance().getSession().showResultPay()
        } else {
            val isNoRefill = sharedDataRepository.getSharedData().isNonRefill()
            // Reports whether the payment is non-refill, then fires the two analytics calls before
            // the message is emitted.
            metricPushEvent.setVisible(isNoRefill)
            analyticsUseCase.openCardDate()
            analyticsUseCase.openCardTotal()
            val message = resultMessageUseCase.toResultMessageDefault()
            resultMessageEvent.value = message
        }
    }

    override fun navigationEvent(): SingleLiveEvent<MTSPayError> = secondaryErrorEvent

    override fun startTimer() {
        if (isAutoPayment) {
            // Autopayment flow: reloads the confirm data, and on success restarts the countdown
            // from it.
            otpUseCase.loadConfirmOtp()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    loadingEvent.value = true
                }
                .doFinally { loadingEvent.setValue(false) }
                .paySdkSubscribeEx(
                    {
                        startOtpTimer()
                    },
                    { error ->
                        if (error is PaySdkException) {
                            errorEvent.value = error.payError
                        } else {
                            errorEvent.call()
                        }
                    }
                )
                .let(::addDisposable)
        } else {
            // Plain flow: resends the OTP.
            otpUseCase.resendOtp()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(Function1MapperConsumer {
                    loadingEvent.setValue(true)
                })
                .doFinally {
                    loadingEvent.setValue(false)
                }
                .paySdkSubscribeEx(
                    OtpResultConsumer(this),
                    Function1Consumer { error ->
                        if (error is PaySdkException) {
                            errorEvent.setValue(error.payError)
                        } else {
                            errorEvent.call()
                        }
                    }
                )
                .let(::addDisposable)
        }
        // Runs as soon as startTimer is called, before either request completes.
        metricPushEvent.showProgress()
    }

    override fun onPause() {
        // Stops the countdown. onStart later recomputes the remaining time from the stored
        // timestamps, so time spent paused is still counted.
        cancelOtpWork()
    }

    override fun onStart() {
        // A null availableAutoPayments makes the comparison false, which selects the plain OTP
        // flow.
        isAutoPayment =
            sharedDataRepository.getSharedData().availableAutoPayments?.autoPaymentStatus == AutoPaymentStatusType.OTP_CONFIRM
        metricPushEvent.showAction()
        startOtpTimer()
    }

    /**
     * Запустить регистрацию автоплатежа.
     */
    fun handleRegisterAutoPaymentResult(it: ConfirmInfo) {
        // Hands the verified ConfirmInfo to the use case before any autopayment request is made.
        otpUseCase.setFirstListener(it)
        if (autoPaymentRegisterUseCase.hasAutoPayment()) {
            // The resulting chain's doFinally clears the loading flag that setCode's chain left
            // set.
            autoPaymentRegisterUseCase.requestAutoPayment(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    loadingEvent.value = true
                }
                .doFinally { loadingEvent.setValue(false) }
                .paySdkSubscribeEx(
                    {
                        showResultScreen()
                    },
                    { error ->
                        if (error is PaySdkException) {
                            errorEvent.value = error.payError
                        } else {
                            errorEvent.call()
                        }
                    }
                )
                .let(::addDisposable)
        } else {
            // No request runs in this branch, so the loading flag set by setCode's chain is
            // cleared here before the result screen is shown.
            loadingEvent.setValue(false)
            showResultScreen()
        }
    }
}
