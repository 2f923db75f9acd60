/*
 * Declares the single-shot events a bill service screen can observe: the services list, loading,
 * result and boolean flags, two error events, contacts visibility and an empty-state text, with no
 * methods that post to them.
 */
package ru.telvolin.paysdk.presentation.service

import ru.telvolin.paysdk.domain.usecase.CardFormNavigation
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.RefillServiceDescriptionUseCase
import ru.telvolin.paysdk.domain.usecase.SimpleServiceUseCase
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import ru.telvolin.paysdkcore.domain.model.simple.sevices.PaymentSimpleServices
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent
import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel

internal class ServiceBillViewModelBase(
    simpleServicesUseCase: SimpleServiceUseCase,
    analyticsUseCase: CardFormNavigation,
    servicesDescriptionInfoUseCase: RefillServiceDescriptionUseCase,
    val metricPushEvent: MetricPushEventUseCase,
) :
    PaySdkBaseViewModel() {

    /**
     * Each event is a public val, so observers and whatever posts to it share the same instance
     * for the view model's lifetime.
     */
    val servicesEvent: SingleLiveEvent<PaymentSimpleServices> = SingleLiveEvent()
    val resultEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val errorEvent: SingleLiveEvent<MTSPayError> = SingleLiveEvent()
    val contactsEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val emptyEvent: SingleLiveEvent<String> = SingleLiveEvent()
    val loadingEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val booleanEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val serviceErrorEvent: SingleLiveEvent<MTSPayError> = SingleLiveEvent()
}
