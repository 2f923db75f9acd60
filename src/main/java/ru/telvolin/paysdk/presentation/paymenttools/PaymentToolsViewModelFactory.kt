/*
 * Builds PaymentToolsViewModelImpl for a ViewModelProvider. The constructor receives concrete
 * use-case implementations and stores most of them under the interface types that the view model
 * receives. create then passes those stored values, plus metricPushEvent, to the view model in a
 * fixed order.
 */
package ru.telvolin.paysdk.presentation.paymenttools

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.PayResultMessageFactory
import ru.telvolin.paysdk.domain.usecase.MessageTransformer
import ru.telvolin.paysdk.domain.usecase.PaymentScreenState
import ru.telvolin.paysdk.domain.usecase.PaymentFlowUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.ToolsFlowState
import ru.telvolin.paysdk.domain.usecase.PaymentToolsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.ShareDataEventHandler
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation

/**
 * Фабрика для [PaymentToolsViewModelImpl]
 */
internal class PaymentToolsViewModelFactory(
    paymentToolsUseCase: PaymentToolsUseCaseImpl,
    analyticsUseCase: ShareDataEventHandler,
    private val metricPushEvent: MetricPushEventUseCase,
    paymentScenarioUseCase: PaymentFlowUseCaseImpl,
    resultMessageUseCase: PayResultMessageFactory,
) : ViewModelProvider.Factory {
    /**
     * These assignments compile only because each implementation class is a subtype of the
     * declared field type, so the view model sees just that interface.
     */
    private val paymentToolsUseCase: ToolsFlowState = paymentToolsUseCase
    private val analyticsUseCase: CardFormNavigation = analyticsUseCase
    private val paymentScenarioUseCase: PaymentScreenState = paymentScenarioUseCase
    private val resultMessageUseCase: MessageTransformer = resultMessageUseCase

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true for PaymentToolsViewModelImpl or any supertype, such as
        // ViewModel itself, so the unchecked cast always holds; any other class falls through to
        // the exception.
        if (modelClass.isAssignableFrom(PaymentToolsViewModelImpl::class.java)) {
            return PaymentToolsViewModelImpl(
                paymentToolsUseCase,
                analyticsUseCase,
                metricPushEvent,
                paymentScenarioUseCase,
                resultMessageUseCase
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel Class")
    }
}
