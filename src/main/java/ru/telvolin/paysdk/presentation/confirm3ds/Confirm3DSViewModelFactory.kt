/*
 * Builds the 3-D Secure confirmation view model for ViewModelProvider. The constructor takes
 * concrete use case implementations and the session state, and stores each behind a narrower
 * interface type. create passes those nine values, in the same order, to
 * Confirm3DSFragmentViewModelImpl. Any other requested class is rejected with an exception.
 */
package ru.telvolin.paysdk.presentation.confirm3ds

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.telvolin.paysdk.domain.usecase.ShareDataEventHandler
import ru.telvolin.paysdk.domain.usecase.AutoPaymentRegisterUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.AutoPaymentUseCase
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation
import ru.telvolin.paysdk.domain.usecase.FlagProvider
import ru.telvolin.paysdk.domain.usecase.MessageTransformer
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.PayResultMessageFactory
import ru.telvolin.paysdk.domain.usecase.PaymentFlowUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PaymentScreenState
import ru.telvolin.paysdk.domain.usecase.SuccessResultScreenVisibleUseCaseImpl
import ru.telvolin.paysdk.presentation.confirm3ds.usecase.CardRegisterConfirmUseCaseImpl
import ru.telvolin.paysdk.presentation.confirm3ds.usecase.Confirm3dsUseCase
import ru.telvolin.paysdk.presentation.confirm3ds.usecase.PaymentConfirmRepository
import ru.telvolin.paysdk.presentation.confirm3ds.usecase.PaymentConfirmUseCaseImpl
import app.pay.PaySessionStore
import app.pay.MtsPaySessionState

/**
 * The fields below re-declare each parameter under an interface type, so the view model only sees
 * those interfaces. Each assignment compiles only because the concrete type implements that
 * interface.
 */
internal class Confirm3DSViewModelFactory(
    paymentConfirmUseCase: PaymentConfirmUseCaseImpl,
    analyticsUseCase: ShareDataEventHandler,
    successResultScreenVisible: SuccessResultScreenVisibleUseCaseImpl,
    resultMessageUseCase: PayResultMessageFactory,
    autoPaymentRegisterUseCase: AutoPaymentRegisterUseCaseImpl,
    metricPushEvent: MetricPushEventUseCase,
    cardRegisterConfirmUseCase: CardRegisterConfirmUseCaseImpl,
    paymentScenarioUseCase: PaymentFlowUseCaseImpl,
    shareDataRepository: MtsPaySessionState,
) : ViewModelProvider.Factory {

    private val paymentConfirmUseCase: PaymentConfirmRepository = paymentConfirmUseCase
    private val analyticsUseCase: CardFormNavigation = analyticsUseCase
    private val successResultScreenVisible: FlagProvider = successResultScreenVisible
    private val resultMessageUseCase: MessageTransformer = resultMessageUseCase
    private val autoPaymentRegisterUseCase: AutoPaymentUseCase = autoPaymentRegisterUseCase
    private val metricPushEvent: MetricPushEventUseCase = metricPushEvent
    private val cardRegisterConfirmUseCase: Confirm3dsUseCase = cardRegisterConfirmUseCase
    private val paymentScenarioUseCase: PaymentScreenState = paymentScenarioUseCase
    private val shareDataRepository: PaySessionStore = shareDataRepository

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts the impl class or any of its supertypes. Asking for
        // ViewModel::class.java also yields the impl, while an unrelated view model class falls
        // through to the exception.
        if (modelClass.isAssignableFrom(Confirm3DSFragmentViewModelImpl::class.java)) {
            // The unchecked cast is sound because the check above guarantees T is the impl or one
            // of its supertypes.
            @Suppress("UNCHECKED_CAST")
            return Confirm3DSFragmentViewModelImpl(
                paymentConfirmUseCase,
                analyticsUseCase,
                successResultScreenVisible,
                resultMessageUseCase,
                autoPaymentRegisterUseCase,
                metricPushEvent,
                cardRegisterConfirmUseCase,
                paymentScenarioUseCase,
                shareDataRepository,
            ) as T
        }

        // Reached for every class not related to the impl, for example any other view model
        // requested through this factory.
        throw IllegalArgumentException("Unknown ViewModel Class")
    }
}
