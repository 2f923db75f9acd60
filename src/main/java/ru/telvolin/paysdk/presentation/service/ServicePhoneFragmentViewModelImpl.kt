/*
 * Service phone screen view model built on PaySdkBaseViewModel. It holds two private single live
 * events, one typed to PaymentSimpleServices and one to a Boolean loading flag. It defines no
 * methods that post to or expose them.
 */
package ru.telvolin.paysdk.presentation.service

import ru.telvolin.paysdk.domain.usecase.CardFormNavigation
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.RefillServiceDescriptionUseCase
import ru.telvolin.paysdk.domain.usecase.SimpleServiceUseCase
import ru.telvolin.paysdkcore.domain.model.simple.sevices.PaymentSimpleServices
import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent

/**
 * Extends PaySdkBaseViewModel directly and implements no screen interface, unlike the scan view
 * models.
 */
internal class ServicePhoneFragmentViewModelImpl(
    simpleServicesUseCase: SimpleServiceUseCase,
    analyticsUseCase: CardFormNavigation,
    servicesDescriptionInfoUseCase: RefillServiceDescriptionUseCase,
    private val metricPushEvent: MetricPushEventUseCase
) : PaySdkBaseViewModel() {

    private val servicesLiveEvent = SingleLiveEvent<PaymentSimpleServices>()
    private val loadingLiveEvent = SingleLiveEvent<Boolean>()

    init {
        // These events are created but never kept.
        SingleLiveEvent<Any>()
        SingleLiveEvent<Any>()
        SingleLiveEvent<Any>()
        SingleLiveEvent<Any>()
        SingleLiveEvent<Any>()
        SingleLiveEvent<Any>()
    }

}
