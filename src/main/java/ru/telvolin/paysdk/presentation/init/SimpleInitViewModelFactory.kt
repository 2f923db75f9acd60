/*
 * Builds SimpleInitFragmentViewModelImpl for ViewModelProvider, passing on the eight use cases and
 * the session store that it received at construction. Every view model it creates shares those
 * same instances, so any state they hold is common to all of them.
 */
package ru.telvolin.paysdk.presentation.init

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.RefillServiceDescriptionUseCase
import ru.telvolin.paysdk.domain.usecase.SessionInfoUseCase
import ru.telvolin.paysdk.domain.usecase.SharedMetricsUseCase
import ru.telvolin.paysdk.domain.usecase.ServiceRequestUseCase
import ru.telvolin.paysdk.domain.usecase.SimpleServiceUseCase
import app.pay.PaySessionStore

@Suppress("UNCHECKED_CAST")
internal class SimpleInitViewModelFactory(
    private val simpleInitRefillUseCase: ServiceRequestUseCase,
    private val simpleServicesUseCase: SimpleServiceUseCase,
    private val sessionInfoUseCase: SessionInfoUseCase,
    private val shareDataRepository: PaySessionStore,
    private val analyticsUseCase: CardFormNavigation,
    private val servicesDescriptionInfoUseCase: RefillServiceDescriptionUseCase,
    private val metricPushEvent: MetricPushEventUseCase,
    private val sharedMetricsUseCase: SharedMetricsUseCase
) : ViewModelProvider.Factory {
    /**
     * isAssignableFrom accepts any requested class that is a supertype of the impl. For example,
     * ViewModel::class.java yields the impl too, while any unrelated view model class throws
     * IllegalArgumentException. The unchecked cast to T is sound only because of this check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = if (modelClass.isAssignableFrom(SimpleInitFragmentViewModelImpl::class.java)) SimpleInitFragmentViewModelImpl(
        simpleInitRefillUseCase,
        simpleServicesUseCase,
        sessionInfoUseCase,
        shareDataRepository,
        analyticsUseCase,
        servicesDescriptionInfoUseCase,
        metricPushEvent,
        sharedMetricsUseCase
    ) as T else throw IllegalArgumentException("Unknown ViewModel Class")
}
