/*
 * Builds the top-up status view model for the Android ViewModelProvider, passing it the seven
 * dependencies held here in constructor order. The factory keeps no state of its own, and each
 * create call makes a new view model that shares these same dependency objects.
 */
package ru.telvolin.paysdk.presentation.topup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.pay.MtsPaySessionState
import ru.telvolin.paysdk.domain.usecase.AutoPaymentRegisterUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.ServiceParamsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.ShareDataEventHandler
import ru.telvolin.paysdk.domain.usecase.PaymentProcessUseCaseImpl
import ru.telvolin.paysdk.presentation.topup.usecase.TopUpBalanceUseCaseImpl

internal class TopUpLewisStatusPayViewModelFactory(
    private val topUpBalanceUseCase: TopUpBalanceUseCaseImpl,
    private val paymentProcessUseCase: PaymentProcessUseCaseImpl,
    private val serviceParamsUseCase: ServiceParamsUseCaseImpl,
    private val autoPaymentRegisterUseCase: AutoPaymentRegisterUseCaseImpl,
    private val shareDataRepository: MtsPaySessionState,
    private val analyticsUseCase: ShareDataEventHandler,
    private val metricPushEvent: MetricPushEventUseCase,
    ): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts the implementation class itself or any of its supertypes, such
        // as ViewModel, because the built object is an instance of each of them; any other
        // requested class throws here.
        if (!modelClass.isAssignableFrom(TopUpLewisStatusPayFragmentViewModelImpl::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel Class")
        }

        // The unchecked cast matches the requested type because the check above proved that class
        // can hold this instance.
        return TopUpLewisStatusPayFragmentViewModelImpl(
            topUpBalanceUseCase,
            paymentProcessUseCase,
            serviceParamsUseCase,
            autoPaymentRegisterUseCase,
            shareDataRepository,
            analyticsUseCase,
            metricPushEvent,
        ) as T
    }
}
