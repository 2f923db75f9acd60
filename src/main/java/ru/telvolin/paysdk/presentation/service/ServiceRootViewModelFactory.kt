/*
 * Creates the service root view model from five use cases held by the factory. A request for any
 * class that fails the single check throws IllegalArgumentException.
 */
package ru.telvolin.paysdk.presentation.service

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.RefillAccountsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.RefillServiceInfoUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.ShareDataEventHandler
import ru.telvolin.paysdk.domain.usecase.SimpleServicesUseCaseImpl

internal class ServiceRootViewModelFactory(
    private val serviceAccountUseCase: RefillAccountsUseCaseImpl,
    private val simpleServicesUseCase: SimpleServicesUseCaseImpl,
    private val analyticsUseCase: ShareDataEventHandler,
    private val servicesDescriptionInfoUseCase: RefillServiceInfoUseCaseImpl,
    private val metricPushEvent: MetricPushEventUseCase,
) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This passes when the requested class is ServiceRootFragmentViewModelImpl or one of its
        // supertypes, so asking for a broader type still yields this implementation.
        if (modelClass.isAssignableFrom(ServiceRootFragmentViewModelImpl::class.java)) {
            // The cast to T is unchecked; it holds because the check above guarantees the built
            // instance fits the requested class.
            @Suppress("UNCHECKED_CAST")
            return ServiceRootFragmentViewModelImpl(
                serviceAccountUseCase,
                simpleServicesUseCase,
                analyticsUseCase,
                servicesDescriptionInfoUseCase,
                metricPushEvent
            ) as T
        } else throw IllegalArgumentException("Unknown ViewModel Class")
    }
}
