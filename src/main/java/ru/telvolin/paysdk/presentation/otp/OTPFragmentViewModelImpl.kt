/*
 * Runs the one-time-code screen of the payment flow. It sends the typed or SMS-parsed code, and
 * resend requests, through OtpUseCase on an IO thread. It reports loading, countdown seconds,
 * errors and the final result back to the screen through single-shot LiveData events. A flag read
 * from the shared session store in initAutoPayment chooses between the auto-payment and regular
 * request paths, so initAutoPayment must run before confirmOtp, resendCode or sendMetricEvent.
 * Success leads to finishPayment or a restarted timer, while errors outside the few kept on screen
 * clear the controller and close the session.
 */
package ru.telvolin.paysdk.presentation.otp

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.MTSPaySdk.SdkController as PaySdkSession
import app.pay.PaySessionStore
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation
import ru.telvolin.paysdk.domain.usecase.AutoPaymentRegisterUseCase
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.OtpUseCase
import ru.telvolin.paysdk.domain.usecase.ResultMessageUseCase
import ru.telvolin.paysdk.domain.usecase.SuccessScreenVisibleUseCase
import ru.telvolin.paysdk.ext.report
import ru.telvolin.paysdk.ext.userMessage
import ru.telvolin.paysdk.presentation.model.MTSPayResultMessage
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentStatusType
import ru.telvolin.paysdkcore.domain.model.ErrorDomainModel
import ru.telvolin.paysdkcore.domain.model.sms.SmsCode
import ru.telvolin.paysdkcore.utils.ext.subscribeSafely
import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent
import ru.telvolin.paysdkuikit.utils.OtpCountDownTimer

internal class OTPFragmentViewModelImpl(
    private val otpUseCase: OtpUseCase,
    private val successResultScreenVisible: SuccessScreenVisibleUseCase,
    private val resultMessageUseCase: ResultMessageUseCase,
    private val analyticsUseCase: CardFormNavigation,
    private val sharedDataRepository: PaySessionStore,
    private val autoPaymentRegisterUseCase: AutoPaymentRegisterUseCase,
    private val metricPushEvent: MetricPushEventUseCase
) : PaySdkBaseViewModel(), OtpViewModel {

    /**
     * At most one countdown is kept: startOtpTimer and stopOtpTimer mark the old timer cancelled,
     * cancel it and drop it before any replacement.
     */
    private var countDownTimer: OtpCountDownTimer? = null

    /**
     * Stays false until initAutoPayment runs, and is true only when the stored auto-payment status
     * is OTP_CONFIRM.
     */
    private var isAutoPayment: Boolean = false

    /**
     * Set true when a request is subscribed and false in doFinally, so it turns off after both
     * success and error.
     */
    override val loadingVisibleEvent = SingleLiveEvent<Boolean>()

    /**
     * Posted false when a request starts and true only when an error keeps the user on this
     * screen.
     */
    override val loadingHiddenEvent = SingleLiveEvent<Boolean>()

    override val smsEvent = SingleLiveEvent<SmsCode>()

    override val timerSecondsEvent = SingleLiveEvent<Int>()

    override val errorEvent = SingleLiveEvent<ErrorDomainModel>()

    override val resendErrorEvent = SingleLiveEvent<ErrorDomainModel>()

    /**
     * Filled from the stored confirm data in startOtpTimer, unlike smsCodeEvent, which comes from
     * parsing an incoming SMS.
     */
    override val smsCodeText = SingleLiveEvent<String>()

    override val smsCodeEvent = SingleLiveEvent<String>()

    override val resultMessageEvent = SingleLiveEvent<MTSPayResultMessage>()

    /**
     * Отправка пользователем введённого кода на сервис
     */
    override fun confirmOtp(code: String) {
        if (isAutoPayment) {
            addDisposable(
                otpUseCase.confirmAutoPaymentOtp(code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        loadingVisibleEvent.value = true
                        loadingHiddenEvent.value = false
                    }
                    .doFinally { loadingVisibleEvent.value = false }
                    .subscribeSafely({ finishPayment() }) {
                        report(it)
                        // this error type stays on the screen, any other one closes the SDK
                        when (it.error.errorType.ordinal) {
                            // Only an error whose type ordinal is 33 keeps the screen open. The
                            // check follows the enum's declaration order, so reordering that enum
                            // changes which error lands here.
                            33 -> {
                                loadingVisibleEvent.value = false
                                loadingHiddenEvent.value = true
                                errorEvent.value = it.error
                            }
                            else -> {
                                // The ?. leaves the status unchanged when no auto-payment data is
                                // stored. Otherwise it records REGISTER_ERROR in the shared data
                                // before the session closes.
                                sharedDataRepository.getSharedData().availableAutoPayments?.status =
                                    AutoPaymentStatusType.REGISTER_ERROR
                                PaySdkSession.clear()
                                MTSPaySdk.getInstance().getSession().close()
                            }
                        }
                    }
            )
        } else {
            addDisposable(
                otpUseCase.confirmOtp(code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        loadingVisibleEvent.value = true
                        loadingHiddenEvent.value = false
                    }
                    .doFinally { loadingVisibleEvent.value = false }
                    .subscribeSafely({ finishPayment() }) {
                        report(it)
                        when {
                            // Fatal errors are checked first. They close the session without
                            // posting an error event or sending analytics.
                            it.error.errorIsFatal -> {
                                PaySdkSession.clear()
                                MTSPaySdk.getInstance().getSession().close()
                            }
                            // this error type stays on the screen, any other one closes the SDK with an error
                            else -> when (it.error.errorType.ordinal) {
                                // In the regular flow, ordinal 16 is the one error type kept on
                                // screen.
                                16 -> {
                                    loadingVisibleEvent.value = false
                                    loadingHiddenEvent.value = true
                                    errorEvent.value = it.error
                                }
                                else -> {
                                    // Every other non-fatal error is posted, sent to analytics as
                                    // its user message, and ends the session with closeWithError
                                    // rather than close.
                                    resendErrorEvent.value = it.error
                                    analyticsUseCase.sendError(userMessage(it.error))
                                    PaySdkSession.clear()
                                    MTSPaySdk.getInstance().getSession().closeWithError()
                                }
                            }
                        }
                    }
            )
        }
    }

    /**
     * Запуск/пересоздание таймера повторной отправки кода
     */
    fun startOtpTimer() {
        // With no stored confirm data, it returns without touching the timer or any event.
        val confirmOtpData = otpUseCase.confirmOtpData() ?: return

        smsCodeText.value = confirmOtpData.smsCode
        val sentAt = confirmOtpData.sentAt

        // Milliseconds left until the code expires. For example, with ttlSeconds 60 and sentAt 15
        // 000 ms ago, interval is 60 000 − 15 000 = 45 000, giving 45 seconds.
        val interval = confirmOtpData.ttlSeconds * 1000L + sentAt - System.currentTimeMillis()

        val totalSecondsLeft = (interval / 1000).toInt()

        timerSecondsEvent.run {
            // Integer division truncates toward zero, so an interval between −999 and 999 ms gives
            // 0 and takes the else branch, like any expired code.
            if (totalSecondsLeft > 0) {
                value = totalSecondsLeft

                countDownTimer?.run {
                    isCancelled = true
                    cancel()
                }
                countDownTimer = null

                // The length comes from the value just set, so the timer starts at the displayed
                // seconds. The old timer was cancelled above, so two timers never write to
                // timerSecondsEvent at once.
                countDownTimer = OtpCountDownTimer(timerSecondsEvent.value!! * 1_000L).apply {
                    onTick = { seconds -> timerSecondsEvent.value = seconds }
                }
                countDownTimer?.start()
            } else {
                value = 0
            }
        }
    }

    fun finishPayment() {
        // When the success screen is shown elsewhere, the session closes directly and no metric,
        // analytics or result message is sent.
        if (successResultScreenVisible.isVisible()) {
            PaySdkSession.clear()
            MTSPaySdk.getInstance().getSession().close()
        } else {
            metricPushEvent.sendPaymentFinished()
            analyticsUseCase.run {
                sendResultAnalytics()
                sendAnalyticsFlush()
            }
            // The screen receives the result message and is expected to call onPaymentFinished
            // once the user has seen it.
            resultMessageEvent.value = resultMessageUseCase.getResultMessage()
        }
    }

    /**
     * Попытка получения и парсинга ОТП из СМС
     */
    override fun parseOtpFromSms(code: String) {
        // Takes the first standalone run of exactly five digits. For example, "Code 12345 valid"
        // yields "12345", while "123456" yields nothing because no word boundary follows the fifth
        // digit.
        val regex = Regex("\\b\\d{5}\\b")
        val findResult = regex.find(code)

        findResult?.let { object_otp ->
            smsCodeEvent.value = object_otp.groupValues[0]
        }
    }

    /**
     * Остановка таймера повторной отправки кода
     */
    override fun stopOtpTimer() {
        countDownTimer?.run {
            isCancelled = true
            cancel()
        }
        countDownTimer = null
    }

    override fun initAutoPayment() {
        // Any other status, or missing auto-payment data, selects the regular path.
        isAutoPayment = sharedDataRepository.getSharedData().availableAutoPayments?.status == AutoPaymentStatusType.OTP_CONFIRM
        metricPushEvent.sendInit()
        startOtpTimer()
    }

    /**
     * Отправка пользователю сообщения о результате проведении оплаты автоплатежа
     */
    override fun onPaymentFinished() {
        // The stored isAutoPaymentEnabled flag alone decides between closing with success or with
        // error.
        val isSuccess = sharedDataRepository.getSharedData().isAutoPaymentEnabled
        PaySdkSession.clear()
        if (isSuccess) {
            MTSPaySdk.getInstance().getSession().closeWithSuccess()
        } else {
            MTSPaySdk.getInstance().getSession().closeWithError()
        }
    }

    override fun sendMetricEvent() {
        // Reports to one of two metrics, depending on the flow chosen in initAutoPayment.
        if (isAutoPayment) {
            metricPushEvent.sendAutoPaymentEvent()
        } else {
            metricPushEvent.sendEvent()
        }
    }

    override fun resendCode() {
        if (isAutoPayment) {
            addDisposable(
                otpUseCase.resendAutoPaymentOtp()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        loadingVisibleEvent.value = true
                        loadingHiddenEvent.value = false
                    }
                    .doFinally { loadingVisibleEvent.value = false }
                    .subscribeSafely({ startOtpTimer() }) {
                        report(it)
                        // In the auto-payment flow, every resend error marks registration as
                        // failed and closes the session, with no on-screen case.
                        sharedDataRepository.getSharedData().availableAutoPayments?.status =
                            AutoPaymentStatusType.REGISTER_ERROR
                        PaySdkSession.clear()
                        MTSPaySdk.getInstance().getSession().close()
                    }
            )
        } else {
            addDisposable(
                otpUseCase.resendOtp()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        loadingVisibleEvent.value = true
                        loadingHiddenEvent.value = false
                    }
                    .doFinally { loadingVisibleEvent.value = false }
                    .subscribeSafely({ startOtpTimer() }) {
                        report(it)
                        // In the regular flow, only fatal errors close the session. Other errors
                        // stay on screen through resendErrorEvent.
                        when {
                            it.error.errorIsFatal -> {
                                PaySdkSession.clear()
                                MTSPaySdk.getInstance().getSession().close()
                            }
                            else -> {
                                resendErrorEvent.value = it.error
                            }
                        }
                    }
            )
        }

        // Sent as soon as the request is set up, before its result arrives, and in both flows.
        metricPushEvent.sendResend()
    }
}
