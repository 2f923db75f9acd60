/*
 * Builds the status screen's view model from concrete use-case implementations. The constructor
 * narrows these to the interfaces that the view model depends on, and create passes them on.
 */
package ru.telvolin.paysdk.presentation.status

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.telvolin.paysdk.domain.usecase.ShareDataEventHandler
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation
import ru.telvolin.paysdk.domain.usecase.FlagProvider
import ru.telvolin.paysdk.domain.usecase.MessageTransformer
import ru.telvolin.paysdk.domain.usecase.PayResultMessageFactory
import ru.telvolin.paysdk.domain.usecase.PaymentToolsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.SuccessResultScreenVisibleUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.ToolsFlowState
import ru.telvolin.paysdk.presentation.status.usecase.PayStatusUseCase
import ru.telvolin.paysdk.presentation.status.usecase.StatusPayUseCaseImpl

/**
 * Фабрика вью модели экрана статуса оплаты
 */
internal class StatusPayFragmentViewModelFactory(
    statusPayUseCase: StatusPayUseCaseImpl,
    successResultScreenVisible: SuccessResultScreenVisibleUseCaseImpl,
    resultMessageUseCase: PayResultMessageFactory,
    analyticsUseCase: ShareDataEventHandler,
    paymentToolsUseCase: PaymentToolsUseCaseImpl,
    private val metricPushEvent: MetricPushEventUseCase
) : ViewModelProvider.Factory {

    /**
     * Each field stores a constructor argument under a narrower interface type. The assignments
     * compile only because each implementation class is a subtype of that interface, so the view
     * model sees just those interfaces.
     */
    private val statusPayUseCase: PayStatusUseCase = statusPayUseCase
    private val successResultScreenVisible: FlagProvider = successResultScreenVisible
    private val resultMessageUseCase: MessageTransformer = resultMessageUseCase
    private val analyticsUseCase: CardFormNavigation = analyticsUseCase
    private val paymentToolsUseCase: ToolsFlowState = paymentToolsUseCase

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts StatusPayFragmentViewModelImpl or any of its supertypes. The
        // fragment's get(StatusPayFragmentViewModelImpl::class.java) passes this check, while a
        // request for an unrelated ViewModel subclass falls through to the exception.
        if (modelClass.isAssignableFrom(StatusPayFragmentViewModelImpl::class.java)) {
            // The unchecked cast holds because modelClass was just checked to be the
            // implementation class or one of its supertypes.
            @Suppress("UNCHECKED_CAST")
            return StatusPayFragmentViewModelImpl(
                statusPayUseCase = statusPayUseCase,
                successResultScreenVisible = successResultScreenVisible,
                resultMessageUseCase = resultMessageUseCase,
                analyticsUseCase = analyticsUseCase,
                paymentToolsUseCase = paymentToolsUseCase,
                metricPushEvent = metricPushEvent
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel Class")
        }
    }
}
