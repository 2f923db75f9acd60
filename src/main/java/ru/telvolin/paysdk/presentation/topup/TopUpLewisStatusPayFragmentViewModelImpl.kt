/*
 * Waits for a top-up to raise a payment tool's balance and then runs the payment. onStart
 * subscribes to the balance stream and starts a countdown timer, and each emitted balance goes to
 * onBalanceChecked. Once the balance covers the amount in the shared session data, the timer
 * stops, services load and the payment process starts. The outcome passes through
 * handlePaymentResponse, which may first register an auto payment, and then processPaymentResult,
 * which stores data in the shared session and opens the result, 3-D Secure or OTP screen. Timeouts
 * and stream errors publish an insufficient-funds error and return to the payment tools.
 */
package ru.telvolin.paysdk.presentation.topup

import app.ui.view.Confirm3DSTimer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import payment.process.PaymentProcessData
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayResultMessage
import ru.telvolin.paysdk.domain.usecase.AutoPaymentUseCase
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.ServiceBalanceUseCase
import ru.telvolin.paysdk.domain.usecase.ServiceListUseCase
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentStatusType
import ru.telvolin.paysdk.presentation.topup.usecase.TopUpBalanceUseCase
import ru.telvolin.paysdkcore.data.contracts.ErrorRequestMethod
import ru.telvolin.paysdkcore.data.contracts.ErrorType
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import ru.telvolin.paysdkcore.domain.model.PaymentToolBalance
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessToolType
import ru.telvolin.paysdkcore.utils.ext.paySdkSubscribeEx
import ru.telvolin.paysdkcore.utils.ext.paySdkSubscribeObsEx
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent
import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel
import app.pay.PaySessionStore
import pay.presentation.util.sendExceptionMetric

/**
 * metricPushEvent is a plain constructor parameter, not a property, so this class keeps no
 * reference to it.
 */
internal class TopUpLewisStatusPayFragmentViewModelImpl(
    private val topUpBalanceUseCase: TopUpBalanceUseCase,
    private val paymentProcessUseCase: ServiceBalanceUseCase,
    private val serviceParamsUseCase: ServiceListUseCase,
    private val autoPaymentRegisterUseCase: AutoPaymentUseCase,
    private val shareDataRepository: PaySessionStore,
    private val analyticsUseCase: CardFormNavigation,
    metricPushEvent: MetricPushEventUseCase
) : PaySdkBaseViewModel(), TopUpViewModel {

    /**
     * One-shot events for the fragment; resultEvent is never assigned in this class.
     */
    private val resultEvent = SingleLiveEvent<MTSPayResultMessage>()
    private val errorEvent = SingleLiveEvent<MTSPayError>()
    private val loadingEvent = SingleLiveEvent<Boolean>()
    /**
     * The running balance timeout, or null when none runs; onStart replaces it and stopTimer
     * clears it.
     */
    private var timer: Confirm3DSTimer? = null

    /**
     * Auto payment registration happens only for a successful payment when one is pending.
     * doFinally runs processPaymentResult after success and failure alike, so the result is still
     * shown when registration fails; in that case the status is set to REGISTER_ERROR first.
     */
    private fun handlePaymentResponse(paymentProcessData: PaymentProcessData) {
        if (autoPaymentRegisterUseCase.hasAutoPayment() && paymentProcessData.successResult != null) {
            addDisposable(
                autoPaymentRegisterUseCase.requestAutoPayment(false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { processPaymentResult(paymentProcessData) }
                    .paySdkSubscribeEx({
                    }, { autoPaymentRegisterUseCase.setAutoPaymentStatus(AutoPaymentStatusType.REGISTER_ERROR) })
            )
        } else {
            processPaymentResult(paymentProcessData)
        }
    }

    /**
     * Does nothing if the balance or the required amount is null, or if the balance is lower, so
     * the timer keeps running. Example: with amount 500, a balance of 499 keeps waiting and a
     * balance of 500 starts the payment.
     */
    private fun onBalanceChecked(balance: PaymentToolBalance) {
        val requiredAmount = shareDataRepository.getSharedData().amount
        balance.amount?.let { balanceAmount ->
            requiredAmount?.let { requiredAmount ->
                if (balanceAmount >= requiredAmount) {
                    // Enough money arrived: stop waiting for the balance and start the payment
                    onCleared()
                    stopTimer()
                    // The service list must load before startPaymentProcess runs, but its value is
                    // not passed on; the payment starts with null.
                    val paymentToolParams = serviceParamsUseCase.loadServices()
                    addDisposable(
                        paymentToolParams.flatMap { payParams ->
                            paymentProcessUseCase.startPaymentProcess(null)
                        }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe {
                                // Shows the loader while services load and the payment runs;
                                // processPaymentResult or the error branch hides it.
                                loadingEvent.value = true
                            }
                            .paySdkSubscribeEx({
                                handlePaymentResponse(it)
                            }, {
                                // Reports the failure as a metric before the loader is hidden and
                                // the error is routed.
                                it.sendExceptionMetric()
                                loadingEvent.value = false
                                // Fatal errors go to MTSPaySdk.getInstance().getSession().showResultPay() instead of postError, so no error
                                // event is published for them.
                                if (it.payError.errorIsFatal) {
                                    MTSPaySdk.getInstance().getSession().showResultPay()
                                } else {
                                    postError(it.payError)
                                }
                            })
                    )
                }
            }
        }
    }

    /**
     * Marks the timer cancelled and cancels it, and does nothing to a null timer. The field is
     * always left null, so the next onStart builds a fresh timer.
     */
    private fun stopTimer() {
        timer?.let {
            it.isCancelled = true
            it.cancel()
        }
        timer = null
    }

    /**
     * Publishes the error and sends the session back to the payment tool list; used for non-fatal
     * failures and for the timeout.
     */
    private fun postError(error: MTSPayError?) {
        errorEvent.value = error
        MTSPaySdk.getInstance().getSession().showPaymentTools()
    }

    /**
     * Back leads to the payment tool list.
     */
    override fun onBack() {
        MTSPaySdk.getInstance().getSession().showPaymentTools()
    }

    override fun onClose() {
    }

    override fun getBalanceEvent() = resultEvent

    override fun getErrorEvent() = loadingEvent

    override fun getSuccessEvent() = errorEvent

    /**
     * Without a success result, only a confirmation picks the next screen. CARD3DS, CARD3DS2 and
     * EXT_AUTH open 3-D Secure, and OTP opens the OTP screen. Other types, or no confirmation,
     * leave the screen as it is with the loader hidden.
     */
    internal fun processPaymentResult(paymentProcessData: PaymentProcessData) {
        loadingEvent.value = false
        // The success result is stored in shared data first, so it is already there when MTSPaySdk.getInstance().getSession().showResultPay()
        // runs.
        if (paymentProcessData.successResult != null) {
            shareDataRepository.getSharedData().paymentSuccessResult = paymentProcessData.successResult
            MTSPaySdk.getInstance().getSession().showResultPay()
        } else {
            paymentProcessData.confirmation?.let {
                it.tool.let {
                    it.confirmInfo?.let { confirmInfo ->
                        shareDataRepository.getSharedData().apply {
                            // confirmInputType is cleared when new confirm info is stored.
                            confirmInputType = null
                            paymentProcessConfirmInfo = confirmInfo
                        }
                    }
                    when (it.type) {
                        PaymentProcessToolType.CARD3DS,
                        PaymentProcessToolType.CARD3DS2,
                        PaymentProcessToolType.EXT_AUTH -> {
                            MTSPaySdk.environment
                            MTSPaySdk.getInstance().getSession().showConfirm3DSecure()
                        }
                        PaymentProcessToolType.OTP -> {
                            MTSPaySdk.environment
                            MTSPaySdk.getInstance().getSession().showOtp()
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * The timer is restarted in doOnSubscribe on each subscription. onBalanceChecked runs for
     * every emitted balance until one covers the amount.
     */
    override fun onStart() {
        addDisposable(
            topUpBalanceUseCase.balanceObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    loadingEvent.value = true
                    // Timeout in seconds for waiting the top-up, 5 when not configured
                    val timeout = shareDataRepository.getSharedData().topUpLewisInfo?.balanceTimeout ?: 5
                    // A timer left from the wait before a pause is stopped, so only this one can finish.
                    stopTimer()
                    // Example: a balanceTimeout of 30 gives 30 * 1000 = 30000 ms, and the default
                    // 5 gives 5000 ms. On finish, openCardAlert is called and the
                    // insufficient-funds error is posted.
                    this.timer = Confirm3DSTimer(timeout * MILLISECONDS_IN_SECOND).also {
                        it.onFinish = {
                            analyticsUseCase.openCardAlert()
                            postError(
                                MTSPayError(ErrorType.ERROR_NOT_ENOUGH_MONEY,
                                    ErrorType.ERROR_NOT_ENOUGH_MONEY.errorCode,
                                    "Недостаточно средств",
                                    "",
                                    false,
                                    "",
                                    ErrorRequestMethod.UNKNOWN
                                ))
                        }
                    }
                    timer?.start()
                }
                .doFinally {
                }
                .paySdkSubscribeObsEx({
                    onBalanceChecked(it)
                }, {
                    // A stream error stops the timer first. Fatal errors open the result screen,
                    // and every other error becomes the insufficient-funds error whatever its
                    // cause.
                    stopTimer()
                    if (it.payError.errorIsFatal) {
                        MTSPaySdk.getInstance().getSession().showResultPay()
                    } else {
                        postError(
                            MTSPayError(ErrorType.ERROR_NOT_ENOUGH_MONEY,
                                ErrorType.ERROR_NOT_ENOUGH_MONEY.errorCode,
                                "Недостаточно средств",
                                "",
                                false,
                                "",
                                ErrorRequestMethod.UNKNOWN
                            ))
                    }
                })
        )
    }

    companion object {
        /**
         * Converts the timeout in seconds to the milliseconds the timer takes.
         */
        private const val MILLISECONDS_IN_SECOND = 1000L
    }
}
