/*
 * Backs the bill search screen: each new query is checked by the service use case, and if it is
 * accepted it is sent as a "bill" parameter in a payment request whose result fills recentEvent.
 * Fatal errors move the session to the result screen. Other errors show a snackbar and are routed
 * to serviceErrorEvent or progressEvent. The recentEvent list also acts as a guard, because a
 * request runs only while it is empty, so onQueryChanged clears it first. screenShownEvent records
 * whether the screen has been announced and is reset before each navigation away.
 */
package ru.telvolin.paysdk.presentation.service

import pay.presentation.util.getErrorMessage
import pay.presentation.util.sendExceptionMetric
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.RefillServiceDescriptionUseCase
import ru.telvolin.paysdk.domain.usecase.SimpleServiceUseCase
import ru.telvolin.paysdkcore.data.contracts.ErrorType
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import ru.telvolin.paysdkcore.domain.model.simple.sevices.PaymentSimpleServices
import ru.telvolin.paysdkcore.domain.model.simple.sevices.SimpleServiceParams
import ru.telvolin.paysdkcore.utils.ext.paySdkSubscribeEx
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent
import ru.telvolin.paysdkuikit.ext.refresh
import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel

internal class ServiceBillFragmentViewModelImpl(
    private val simpleServicesUseCase: SimpleServiceUseCase,
    private val analyticsUseCase: CardFormNavigation,
    servicesDescriptionInfoUseCase: RefillServiceDescriptionUseCase,
    val metricPushEvent: MetricPushEventUseCase,
) :
    PaySdkBaseViewModel(), ServiceBillViewModel {

    override val recentEvent: SingleLiveEvent<PaymentSimpleServices> = SingleLiveEvent()
    override val contactsEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    override val loadingEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    override val resultEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    override val emptyEvent: SingleLiveEvent<String> = SingleLiveEvent()
    private val screenShownEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    override val progressEvent: SingleLiveEvent<MTSPayError> = SingleLiveEvent()
    override val serviceErrorEvent: SingleLiveEvent<MTSPayError> = SingleLiveEvent()

    private var query: String = ""

    override fun onQueryChanged(text: String) {
        // Identical text is ignored, so the same query arriving twice starts no second request.
        if (query == text) return
        query = text
        // The list is cleared before loading because loadBillServices skips the request while this
        // list holds services.
        recentEvent.value = PaymentSimpleServices(listOf())
        loadBillServices()
        // Set after the request starts, using the same availability check the load used; for an
        // unavailable query it is false and the list stays empty.
        loadingEvent.value = simpleServicesUseCase.isServiceAvailable(query)
    }

    private fun loadBillServices() {
        onCleared()
        contactsEvent.value = false
        if (simpleServicesUseCase.isServiceAvailable(query)) {
            // A non-empty list means results are already shown, so, for example, onRetry after a
            // success returns here without a new request.
            val currentServices = recentEvent.value?.services
            if (!currentServices.isNullOrEmpty()) return
            analyticsUseCase.openCardAdd()

                // Runs on the IO scheduler and delivers on the main thread. resultEvent is true
                // while subscribed and false after success, error or disposal. The subscription is
                // added to the base view model's disposables.
                simpleServicesUseCase.payService(
                    null,
                    mapOf(
                        Pair("bill", query),
                    )
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { resultEvent.value = true }
                    .doFinally { resultEvent.value = false }.paySdkSubscribeEx(
                {
                    recentEvent.value = it
                    metricPushEvent.showDialog()
                },
                {
                    it.sendExceptionMetric()
                    // Fatal errors end the flow: the screen flag is reset and the session moves to
                    // the result screen, skipping the snackbar.
                    if (it.payError.errorIsFatal) {
                        screenShownEvent.value = false
                        MTSPaySdk.getInstance().getSession().showResultPay()
                    } else {
                        metricPushEvent.setChecked(false)

                        analyticsUseCase.showCardSnackbar(
                            it.payError.getErrorMessage(),
                        )
                        // REFILL_IS_NOT_POSSIBLE gets its own event; every other non-fatal type
                        // goes to progressEvent and also sets contactsEvent to true.
                        when (it.payError.errorType) {
                            ErrorType.REFILL_IS_NOT_POSSIBLE -> {
                                serviceErrorEvent.value = it.payError
                            }

                            else -> {
                                progressEvent.value = it.payError
                                contactsEvent.value = true
                            }
                        }
                    }
                    // Every error path ends by clearing the list, so a later onRetry passes the
                    // empty-list guard and sends the request again.
                    recentEvent.value = PaymentSimpleServices(listOf())
                },
            ).apply { addDisposable(this) }
        } else {
            recentEvent.value = PaymentSimpleServices(listOf())
        }
    }

    override fun onBack() {
        screenShownEvent.value = false
        MTSPaySdk.getInstance().getSession().showServiceRoot()
    }

    override fun onClose() {
        metricPushEvent.showDialog()
    }

    override fun onRetry() {
        loadBillServices()
    }

    /**
     * Passes the current query along with the chosen service, then resets screenShownEvent so the
     * next onStart sends emptyEvent again.
     */
    override fun setParams(servicesParams: SimpleServiceParams) {
        simpleServicesUseCase.startServicePayment(
            servicesParams, query, servicesParams.name, servicesParams.imageUrl, true
        )
        metricPushEvent.showSubtitle(servicesParams.id)
        analyticsUseCase.showCardMessage(servicesParams.name)
        screenShownEvent.value = false
        MTSPaySdk.getInstance().getSession().showPaymentTools()
    }

    /**
     * An empty list is filled from getSimpleServices. A filled list is delivered again with
     * refresh, and resultEvent is forced to false so any shown progress is cleared.
     */
    override fun onStart() {
        recentEvent.apply {
            val services = recentEvent.value?.services
            if (services.isNullOrEmpty()) {
                recentEvent.value = simpleServicesUseCase.getSimpleServices()
            } else {
                recentEvent.refresh()
                resultEvent.value = false
            }
        }
        // Only an onStart that finds screenShownEvent not true posts the service name to
        // emptyEvent and marks the screen as shown.
        if (screenShownEvent.value != true) {
            screenShownEvent.value = true
            emptyEvent.value = simpleServicesUseCase.getServiceName()
        }
    }
}
