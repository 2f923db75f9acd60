/*
 * Builds the SBP pay screen's view model from injected use cases, so the lifecycle framework can
 * create one that takes constructor arguments. The factory keeps nine dependencies and passes
 * them, in constructor order, to SBPPayFragmentViewModelImpl when the framework asks for it.
 */
package ru.telvolin.paysdk.presentation.sbp.pay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.telvolin.paysdk.domain.usecase.PaymentFlowUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PaymentToolsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.SBPPayAvailableBanksUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.SessionStatusUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.ShareDataEventHandler
import ru.telvolin.paysdk.presentation.sbp.pay.usecase.InvoiceCreateUseCaseImpl
import ru.telvolin.paysdk.presentation.sbp.pay.usecase.TopUpLewisInvoiceCreateUseCaseImpl
import app.pay.MtsPaySessionState

internal class SBPPayFragmentViewModelFactory(
    private val sbpPayAvailableBanksUseCase: SBPPayAvailableBanksUseCaseImpl,
    private val invoiceCreateUseCase: InvoiceCreateUseCaseImpl,
    private val topUpLewisInvoiceCreateUseCase: TopUpLewisInvoiceCreateUseCaseImpl,
    private val paymentScenarioUseCase: PaymentFlowUseCaseImpl,
    private val sessionScenarioUseCase: SessionStatusUseCaseImpl,
    private val paymentToolsUseCase: PaymentToolsUseCaseImpl,
    private val metricPushEvent: MetricPushEventUseCase,
    private val analyticsUseCase: ShareDataEventHandler,
    private val shareDataRepository: MtsPaySessionState
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes when the requested class is SBPPayFragmentViewModelImpl or one of its
        // supertypes, such as ViewModel, so in each of those cases the same implementation is
        // returned.
        if (modelClass.isAssignableFrom(SBPPayFragmentViewModelImpl::class.java)) {
            // Because of the check above, T is a supertype of the implementation, so this
            // unchecked cast cannot fail.
            return SBPPayFragmentViewModelImpl(
                sbpPayAvailableBanksUseCase,
                invoiceCreateUseCase,
                topUpLewisInvoiceCreateUseCase,
                paymentScenarioUseCase,
                sessionScenarioUseCase,
                paymentToolsUseCase,
                metricPushEvent,
                analyticsUseCase,
                shareDataRepository
            ) as T
        }
        // Any class that is not a supertype of the implementation ends here, and no instance is
        // created.
        throw IllegalArgumentException("Unknown ViewModel Class")
    }
}
