/*
 * Supplies the SBP status view model with use cases prepared by its fragment. The factory only
 * stores the eleven instances it is given and passes them, in constructor order, to each view
 * model it builds.
 */
package ru.telvolin.paysdk.presentation.sbp.status

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.PayResultMessageFactory
import ru.telvolin.paysdk.domain.usecase.PaymentFlowUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PaymentToolsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.RefillLewisCheckUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.SessionStatusUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.ShareDataEventHandler
import ru.telvolin.paysdk.presentation.sbp.pay.usecase.InvoiceCreateUseCaseImpl
import ru.telvolin.paysdk.presentation.sbp.pay.usecase.TopUpLewisInvoiceCreateUseCaseImpl
import ru.telvolin.paysdk.presentation.sbp.status.usecase.SBPPayStatusStateUseCaseImpl
import ru.telvolin.paysdk.presentation.sbp.status.usecase.SBPPayStatusUseCaseImpl

internal class SBPStatusPayFragmentViewModelFactory(
    private val sbpPayStatusUseCase: SBPPayStatusUseCaseImpl,
    private val sbpPayConfigScreenUseCase: SBPPayStatusStateUseCaseImpl,
    private val paymentScenarioUseCase: PaymentFlowUseCaseImpl,
    private val successResultScreenVisible: RefillLewisCheckUseCaseImpl,
    private val sessionScenarioUseCase: SessionStatusUseCaseImpl,
    private val paymentToolsUseCase: PaymentToolsUseCaseImpl,
    private val invoiceCreateUseCase: InvoiceCreateUseCaseImpl,
    private val topUpLewisInvoiceCreateUseCase: TopUpLewisInvoiceCreateUseCaseImpl,
    private val resultMessageUseCase: PayResultMessageFactory,
    private val analyticsUseCase: ShareDataEventHandler,
    private val metricPushEvent: MetricPushEventUseCase
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts the Impl class or any supertype of it. A request for
        // SbpStatusViewModel::class.java, which the Impl is a subtype of, also gets an Impl.
        return if (modelClass.isAssignableFrom(SBPStatusPayFragmentViewModelImpl::class.java)) {
            // The arguments are positional, so their order must match the Impl constructor. Each
            // call builds a new view model that shares the same use case objects.
            SBPStatusPayFragmentViewModelImpl(
                sbpPayStatusUseCase,
                sbpPayConfigScreenUseCase,
                paymentScenarioUseCase,
                successResultScreenVisible,
                sessionScenarioUseCase,
                paymentToolsUseCase,
                invoiceCreateUseCase,
                topUpLewisInvoiceCreateUseCase,
                resultMessageUseCase,
                analyticsUseCase,
                metricPushEvent
            ) as T
        } else {
            // Any unrelated class, such as another screen's view model, ends here instead of
            // receiving the wrong type.
            throw IllegalArgumentException("Unknown ViewModel Class")
        }
    }
}
