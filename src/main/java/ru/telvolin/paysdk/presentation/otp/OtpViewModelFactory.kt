package ru.telvolin.paysdk.presentation.otp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation
import ru.telvolin.paysdk.domain.usecase.AutoPaymentUseCase
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.ConfirmOtpUseCase
import ru.telvolin.paysdk.domain.usecase.MessageTransformer
import ru.telvolin.paysdk.domain.usecase.FlagProvider
import app.pay.PaySessionStore

/**
 * Фабрика для сздания [OtpViewModelImpl].
 *
 * @property otpUseCase Инстас [ConfirmOtpUseCase].
 * @property successResultScreenVisible Интерактор отображения экрана результата с сообщением.
 * @property resultMessageUseCase Интерактор отображения экрана результата со стандартным сообщением.
 * @property analyticsUseCase Интерактор аналитики.
 * @property shareDataRepository Интерактор общих данных.
 * @property autoPaymentRegisterUseCase Интерактор регистрации автоплатежа.
 */
internal class OtpViewModelFactory(
    private val otpUseCase: ConfirmOtpUseCase,
    private val successResultScreenVisible: FlagProvider,
    private val resultMessageUseCase: MessageTransformer,
    private val analyticsUseCase: CardFormNavigation,
    private val shareDataRepository: PaySessionStore,
    private val autoPaymentRegisterUseCase: AutoPaymentUseCase,
    private val metricPushEvent: MetricPushEventUseCase
) : ViewModelProvider.Factory {

    /**
     * isAssignableFrom also accepts supertypes such as ViewModel, so any of them receives an
     * OtpViewModelImpl, and the cast to T holds.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModelClass = OtpViewModelImpl::class.java
        if (modelClass.isAssignableFrom(viewModelClass)) {
            // Each call builds a fresh view model sharing the same dependency instances. Retaining
            // it across configuration changes is left to ViewModelProvider.
            return OtpViewModelImpl(
                otpUseCase,
                successResultScreenVisible,
                resultMessageUseCase,
                analyticsUseCase,
                shareDataRepository,
                autoPaymentRegisterUseCase,
                metricPushEvent
            ) as T
        }
        // Any class that OtpViewModelImpl does not extend or implement is rejected here, rather
        // than returning a mistyped instance.
        throw IllegalArgumentException("Unknown ViewModel Class")
    }
}
