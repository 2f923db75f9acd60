/*
 * Builds the refill view model for ViewModelProvider, handing over its seven dependencies
 * unchanged in constructor order.
 */
package ru.telvolin.paysdk.presentation.pay.lewis

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.telvolin.paysdk.domain.usecase.PaymentFlowUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PaymentToolsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.MessageTransformer as ResultMessageUseCaseAlt
import ru.telvolin.paysdk.domain.usecase.ShareDataEventHandler
import ru.telvolin.paysdk.presentation.pay.lewis.usecase.LewisServiceParamsUseCaseImpl
import app.pay.MtsPaySessionState

internal class LewisViewModelFactory(
    private val paymentToolsUseCase: PaymentToolsUseCaseImpl,
    private val serviceParamsUseCase: LewisServiceParamsUseCaseImpl,
    private val shareDataRepository: MtsPaySessionState,
    private val resultMessageUseCase: ResultMessageUseCaseAlt,
    private val paymentScenarioUseCase: PaymentFlowUseCaseImpl,
    private val analyticsUseCase: ShareDataEventHandler,
    private val metricPushEvent: MetricPushEventUseCase,
) : ViewModelProvider.Factory {
    /**
     * The unchecked cast holds because the check below guarantees that T is a supertype of the
     * created class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts any supertype of this view model, such as ViewModel
        // itself.
        if (modelClass.isAssignableFrom(LewisRefillFragmentViewModelImpl::class.java)) {
            return LewisRefillFragmentViewModelImpl(
                paymentToolsUseCase,
                serviceParamsUseCase,
                shareDataRepository,
                resultMessageUseCase,
                paymentScenarioUseCase,
                analyticsUseCase,
                metricPushEvent
            ) as T
        }
        // Any other class fails here rather than returning null.
        throw IllegalArgumentException("Unknown ViewModel Class")
    }
}
