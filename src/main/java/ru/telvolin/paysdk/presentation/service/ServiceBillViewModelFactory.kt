/*
 * Builds the bill-screen view models from four use cases held by the factory. The same instances
 * go into whichever model is requested. A request for any class not matched by the two checks ends
 * in IllegalArgumentException.
 */
package ru.telvolin.paysdk.presentation.service

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.RefillServiceInfoUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.ShareDataEventHandler
import ru.telvolin.paysdk.domain.usecase.SimpleServicesUseCaseImpl

internal class ServiceBillViewModelFactory(
    private val simpleServicesUseCase: SimpleServicesUseCaseImpl,
    private val analyticsUseCase: ShareDataEventHandler,
    private val servicesDescriptionInfoUseCase: RefillServiceInfoUseCaseImpl,
    private val metricPushEvent: MetricPushEventUseCase,
) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom is true when the requested class is ServiceBillViewModelBase or one
            // of its supertypes. This check runs first, so any class that passes it gets the base
            // model, even if the second check would also pass.
            modelClass.isAssignableFrom(ServiceBillViewModelBase::class.java) -> ServiceBillViewModelBase(
                simpleServicesUseCase,
                analyticsUseCase,
                servicesDescriptionInfoUseCase,
                metricPushEvent
            )

            // Reached only when the first check failed; the unchecked cast to T after the when
            // relies on the matched branch having built an instance of the requested type.
            modelClass.isAssignableFrom(ServiceBillFragmentViewModelImpl::class.java) -> ServiceBillFragmentViewModelImpl(
                simpleServicesUseCase,
                analyticsUseCase,
                servicesDescriptionInfoUseCase,
                metricPushEvent
            )

            else -> throw IllegalArgumentException("Unknown ViewModel Class")
        } as T
    }
}
