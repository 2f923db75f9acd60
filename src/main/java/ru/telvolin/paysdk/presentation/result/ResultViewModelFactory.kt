/*
 * Builds the result screen's view model for the lifecycle ViewModelProvider: it keeps the seven
 * use cases given at construction and passes them, in the same order, into a new
 * ResultViewModelImpl each time create is asked for a compatible class.
 */
package ru.telvolin.paysdk.presentation.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.telvolin.paysdk.domain.usecase.BannerUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PayResultMessageFactory
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.SessionStatusUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.ShareDataEventHandler
import payment.result.PaymentScreenStateFactory
import payment.result.LewisOptionsAvailability
import kotlin.IllegalArgumentException

/**
 * These seven dependencies are stored only to be forwarded, and they are passed positionally, so
 * their order here must stay in step with the ResultViewModelImpl constructor.
 */
internal class ResultViewModelFactory(
    private val resultPaymentUseCase: PaymentScreenStateFactory,
    private val resultMessageUseCase: PayResultMessageFactory,
    private val analyticsUseCase: ShareDataEventHandler,
    private val metricPushEvent: MetricPushEventUseCase,
    private val bannerUseCase: BannerUseCaseImpl,
    private val sessionScenarioUseCase: SessionStatusUseCaseImpl,
    private val topUpRefillOptionsUseCase: LewisOptionsAvailability
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes when the requested class is ResultViewModelImpl or one of its supertypes, so asking
        // for a supertype still yields a ResultViewModelImpl.
        if (modelClass.isAssignableFrom(ResultViewModelImpl::class.java)) {
            // The unchecked cast holds because the check above guarantees T is assignable from
            // ResultViewModelImpl.
            @Suppress("UNCHECKED_CAST")
            return ResultViewModelImpl(
                resultPaymentUseCase,
                resultMessageUseCase,
                analyticsUseCase,
                metricPushEvent,
                bannerUseCase,
                sessionScenarioUseCase,
                topUpRefillOptionsUseCase
            ) as T
        }
        // Any other requested class ends here, for example an unrelated ViewModel subclass, so
        // this factory cannot serve providers that ask for other view models.
        throw IllegalArgumentException("Unknown ViewModel Class")
    }
}
