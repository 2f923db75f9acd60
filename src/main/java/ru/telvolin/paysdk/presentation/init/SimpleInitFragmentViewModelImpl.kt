/*
 * Drives the payment startup screen from the init options held in PaySessionStore.
 * initPresetService classifies the preset service, resets the store and starts loading: refill or
 * lewis tokens go through the refill request, a session id goes through session info, and each
 * runs on the io scheduler with results observed on the main thread. Results reach the screen
 * through single-shot live events for progress, loading, readiness and errors, and fatal errors go
 * to the result screen instead. initPayByPresettedService opens the screen for the type stored by
 * initPresetService, so it needs that call first.
 */
package ru.telvolin.paysdk.presentation.init

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.telvolin.paysdk.MTSPaySdk
import app.pay.PaySessionStore
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.RefillServiceDescriptionUseCase
import ru.telvolin.paysdk.domain.usecase.SessionInfoUseCase
import ru.telvolin.paysdk.domain.usecase.SharedMetricsUseCase
import ru.telvolin.paysdk.domain.usecase.ServiceRequestUseCase
import ru.telvolin.paysdk.domain.usecase.SimpleServiceUseCase
import pay.presentation.util.getErrorMessage
import pay.presentation.util.sendExceptionMetric
import ru.telvolin.paysdk.presentation.init.model.InitFragmentProgress
import ru.telvolin.paysdk.presentation.init.model.InitFragmentProgressType
import ru.telvolin.paysdkcore.domain.exception.PaySdkException
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import ru.telvolin.paysdkcore.utils.ext.paySdkSubscribeEx
import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent

internal class SimpleInitFragmentViewModelImpl(
    private val simpleInitRefillUseCase: ServiceRequestUseCase,
    private val simpleServicesUseCase: SimpleServiceUseCase,
    private val sessionInfoUseCase: SessionInfoUseCase,
    private val shareDataRepository: PaySessionStore,
    internal val analyticsUseCase: CardFormNavigation,
    private val servicesDescriptionInfoUseCase: RefillServiceDescriptionUseCase,
    private val metricPushEvent: MetricPushEventUseCase,
    private val sharedMetricsUseCase: SharedMetricsUseCase
): PaySdkBaseViewModel(), SimpleInitFragmentViewModel {

    /**
     * Set only by initPresetService. Reading it earlier, through initPayByPresettedService or
     * serviceParameter, throws UninitializedPropertyAccessException.
     */
    private lateinit var presettedTypeService: PresettedTypeService

    /**
     * These events are what the screen observes. errorEvent carries non-fatal load errors, and
     * presetErrorEvent is set by PresettedServiceErrorHandler.
     */
    override val errorEvent = SingleLiveEvent<MTSPayError>()
    override val presetErrorEvent = SingleLiveEvent<MTSPayError>()
    override val progressEvent = SingleLiveEvent<InitFragmentProgress>()
    override val loadingEvent = SingleLiveEvent<Boolean>()
    override val readyEvent = SingleLiveEvent<Boolean>()

    /**
     * The refill, lewis and session options are checked separately, so more than one load can
     * start when several are present.
     */
    private fun initWithSessionOptions(
        ssoTokenId: String?
    ) {
        // An explicit token wins. With null, as initPresetService passes, the token comes from the
        // stored init options.
        val ssoToken = ssoTokenId?: shareDataRepository.initOptions.ssoTokenId
        val initOptions = shareDataRepository.initOptions
        initOptions.refillOptions?.let {
            shareDataRepository.sharedData.scenarioType = PaymentScenarioType.REFILL
            initWithRefillOptions(it.serviceToken, ssoToken)
        }
        initOptions.lewisOptions?.let {
            shareDataRepository.sharedData.scenarioType = PaymentScenarioType.REFILL_LEWIS
            // The lewis path passes no SSO token, so ssoToken takes its default null.
            initWithRefillOptions(it.serviceToken)
        }
        initOptions.sessionOptions?.let {
            sessionInfoUseCase.initSession(it.sessionId, ssoToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Progress is switched on when the subscription starts. It is switched off
                    // only in the error branch, because success signals readyEvent instead.
                    progressEvent.value = InitFragmentProgress(true, InitFragmentProgressType.LOAD_SESSION)
                }
                .paySdkSubscribeEx({
                    readyEvent.value = true
                    // The session's payment goes on on the pay screen.
                    MTSPaySdk.getInstance().getSession().showPay()
                }) {
                    // The error is handled first, so fatal errors navigate before the progress
                    // event is cleared.
                    handleSessionError(it)
                    progressEvent.value = InitFragmentProgress(false, InitFragmentProgressType.LOAD_SESSION)
                }.addDisposable()
        }
    }

    /**
     * A null serviceToken is sent as an empty string. loadingEvent is set to false before the
     * request, and a non-fatal error sets it back to true in handleSessionError.
     */
    private fun initWithRefillOptions(serviceToken: String?, ssoToken: String? = null) {
        loadingEvent.value = false
        simpleInitRefillUseCase.getSimpleInitRefill(serviceToken.orEmpty(), ssoToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                progressEvent.value = InitFragmentProgress(true, InitFragmentProgressType.LOAD_SESSION)
            }
            .paySdkSubscribeEx({ readyEvent.value = true }) {
                handleSessionError(it)
                progressEvent.value = InitFragmentProgress(false, InitFragmentProgressType.LOAD_SESSION)
            }.addDisposable()
    }

    private fun handleSessionError(error: PaySdkException) {
        // The exception metric is sent for every session or refill load failure, before the fatal
        // check.
        error.sendExceptionMetric()
        // Fatal errors go to the result screen, and no error event is emitted for
        // them.
        if (error.payError.errorIsFatal) {
            MTSPaySdk.getInstance().getSession().showResultPay()
        } else {
            // For a non-fatal error, the card error message is recorded for analytics, the error
            // is emitted, and loadingEvent returns to true.
            analyticsUseCase.setCardError(error.payError.getErrorMessage())
            errorEvent.value = error.payError
            loadingEvent.value = true
        }
    }


    /**
     * Every branch resets the store before opening the screen that matches the type chosen by
     * initPresetService.
     */
    fun initPayByPresettedService() {
        when (presettedTypeService) {
            PresettedTypeService.PHONE -> {
                shareDataRepository.reset()
                MTSPaySdk.getInstance().getSession().showContacts()
            }
            PresettedTypeService.BILL -> {
                shareDataRepository.reset()
                MTSPaySdk.getInstance().getSession().showServiceBill()
            }
            PresettedTypeService.LEWIS -> {
                shareDataRepository.reset()
                MTSPaySdk.getInstance().getSession().showLewisRefill()
            }
            PresettedTypeService.UNKNOWN -> {
                shareDataRepository.reset()
                MTSPaySdk.getInstance().getSession().showServiceRoot()
            }
        }
    }

    override fun initPresetService() {
        loadingEvent.value = false
        // The type is chosen in priority order: a non-empty phone, then a non-empty bill, then any
        // lewis options, otherwise UNKNOWN. For example, phone "" with bill "123" gives BILL.
        presettedTypeService = when {
            shareDataRepository.initOptions.refillOptions?.service?.phone.orEmpty()
                .isNotEmpty() -> PresettedTypeService.PHONE
            shareDataRepository.initOptions.refillOptions?.service?.bill.orEmpty()
                .isNotEmpty() -> PresettedTypeService.BILL
            shareDataRepository.initOptions.lewisOptions != null -> PresettedTypeService.LEWIS
            else -> PresettedTypeService.UNKNOWN
        }

        // The type has already been read from initOptions when reset() runs, and loading starts
        // after it.
        shareDataRepository.reset()
        initWithSessionOptions(null)
    }

    /**
     * Sends the close and cancel metrics and clears the loading flag. No subscriptions are
     * disposed here.
     */
    override fun cancelInit() {
        metricPushEvent.onCloseClicked()
        analyticsUseCase.openCardCancel()
        loadingEvent.value = false
    }

    override fun onScreenShown() {
        analyticsUseCase.openCardStart()
    }

    private val serviceParameter: String get() = when (presettedTypeService) {
                // The stored phone gets a leading 7, so "9001234567" becomes "79001234567". BILL
                // gives the bill or "", and every other type gives "".
                PresettedTypeService.PHONE -> "7${shareDataRepository.initOptions.refillOptions?.service?.phone}"
                PresettedTypeService.BILL -> shareDataRepository.initOptions.refillOptions?.service?.bill.orEmpty()
                else -> ""
            }

    /**
     * serviceName returns the constructor string, and LEWIS and UNKNOWN both carry an empty name.
     */
    enum class PresettedTypeService(private val service: String) {
        PHONE("phone"),
        BILL("bill"),
        LEWIS(""),
        UNKNOWN("");

        val serviceName get() = service
    }
}
