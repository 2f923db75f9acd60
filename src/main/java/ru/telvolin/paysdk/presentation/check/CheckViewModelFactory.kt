package ru.telvolin.paysdk.presentation.check

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation
import ru.telvolin.paysdk.domain.usecase.FiscalDataState
import ru.telvolin.paysdk.domain.usecase.FiscalDataUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.ShareDataEventHandler

/**
 * Takes the concrete use case and handler types and keeps them as the interfaces that
 * CheckViewModelImpl expects.
 */
internal class CheckViewModelFactory(
    fiscalDeliveryUseCase: FiscalDataUseCaseImpl,
    analyticsUseCase: ShareDataEventHandler,
    metricPushEvent: MetricPushEventUseCase,
) : ViewModelProvider.Factory {

    private val fiscalDeliveryUseCase: FiscalDataState = fiscalDeliveryUseCase
    private val analyticsUseCase: CardFormNavigation = analyticsUseCase
    private val metricPushEvent: MetricPushEventUseCase = metricPushEvent

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts CheckViewModelImpl or any supertype of it. Any other class throws.
        if (modelClass.isAssignableFrom(CheckViewModelImpl::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CheckViewModelImpl(
                fiscalDeliveryUseCase,
                analyticsUseCase,
                metricPushEvent
            ) as T
        } else throw IllegalArgumentException("Unknown ViewModel Class")
    }

}
