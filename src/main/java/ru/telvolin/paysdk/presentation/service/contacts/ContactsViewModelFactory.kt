/*
 * Builds the contacts screen view model for ViewModelProvider from three injected use cases. The
 * view model gets exactly these instances, so any state they hold is shared with whoever else
 * holds them.
 */
package ru.telvolin.paysdk.presentation.service.contacts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.telvolin.paysdk.domain.usecase.ShareDataEventHandler
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.SimpleServicesUseCaseImpl

internal class ContactsViewModelFactory(
    private val simpleServicesUseCase: SimpleServicesUseCaseImpl,
    private val analyticsUseCase: ShareDataEventHandler,
    private val metricPushEvent: MetricPushEventUseCase
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(  modelClass: Class<T> ): T {
        return when {
            // isAssignableFrom is true for ContactsViewModelImpl and for any of its supertypes,
            // such as ContactsViewModel or ViewModel, so the unchecked cast below always matches
            // the requested type; any other class throws.
            modelClass.isAssignableFrom(ContactsViewModelImpl::class.java) -> ContactsViewModelImpl(
                simpleServicesUseCase,
                analyticsUseCase,
                metricPushEvent,
            )

            else -> throw IllegalArgumentException("Unknown ViewModel Class")
        } as T
    }
}
