/*
 * Builds the auto-payment view model for the ViewModelProvider. The constructor takes concrete
 * dependency types and stores them under the interface types the view model expects. Each create
 * call returns a new view model that shares these same dependency instances.
 */
package ru.telvolin.paysdk.presentation.autopayment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.telvolin.paysdk.domain.usecase.AutoPaymentInteractor
import ru.telvolin.paysdk.domain.usecase.AutoPaymentRegisterUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.AutoPaymentRepository
import ru.telvolin.paysdk.domain.usecase.AutoPaymentUseCase
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation
import ru.telvolin.paysdk.domain.usecase.MessageTransformer
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.PayResultMessageFactory
import ru.telvolin.paysdk.domain.usecase.ShareDataEventHandler

internal class AutoPaymentViewModelFactory(autoPaymentUseCase: AutoPaymentInteractor,
                                                autoPaymentRegisterUseCase: AutoPaymentRegisterUseCaseImpl,
                                                resultMessageUseCase: PayResultMessageFactory,
                                                analyticsUseCase : ShareDataEventHandler,
                                                private val metricPushEvent: MetricPushEventUseCase)
    : ViewModelProvider.Factory  {

    /**
     * Assigning to an interface-typed field makes the compiler check that each concrete type
     * implements the interface the view model constructor needs.
     */
    private val autoPaymentUseCase: AutoPaymentRepository = autoPaymentUseCase
    private val autoPaymentRegisterUseCase: AutoPaymentUseCase = autoPaymentRegisterUseCase
    private val resultMessageUseCase: MessageTransformer = resultMessageUseCase
    private val analyticsUseCase: CardFormNavigation = analyticsUseCase

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // isAssignableFrom passes when the requested class is the view model class itself or any
        // of its supertypes, so the unchecked cast to T holds.
        if (modelClass.isAssignableFrom(AutoPaymentFragmentViewModelImpl::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AutoPaymentFragmentViewModelImpl(autoPaymentUseCase,
                autoPaymentRegisterUseCase,
                resultMessageUseCase,
                analyticsUseCase,
                metricPushEvent
            ) as T
        }

        // Any other requested class, including unrelated view models, fails here instead of
        // getting a wrong instance.
        throw IllegalArgumentException("Unknown ViewModel Class")
    }

}
