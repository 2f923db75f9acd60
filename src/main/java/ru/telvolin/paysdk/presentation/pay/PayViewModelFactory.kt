package ru.telvolin.paysdk.presentation.pay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.pay.PaySessionStore
import ru.telvolin.paysdk.domain.usecase.AccountsProvider
import ru.telvolin.paysdk.domain.usecase.AutoPaymentRepository
import ru.telvolin.paysdk.domain.usecase.AutoPaymentUseCase
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation
import ru.telvolin.paysdk.domain.usecase.EntryPointsUseCase
import ru.telvolin.paysdk.domain.usecase.FiscalDataState
import ru.telvolin.paysdk.domain.usecase.FlagProvider
import ru.telvolin.paysdk.domain.usecase.LoyaltyUseCase
import ru.telvolin.paysdk.domain.usecase.MessageTransformer
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.PaymentScreenState
import ru.telvolin.paysdk.domain.usecase.PromoCardUseCase
import ru.telvolin.paysdk.domain.usecase.ServiceBalanceUseCase
import ru.telvolin.paysdk.domain.usecase.ServiceCatalogUseCase
import ru.telvolin.paysdk.domain.usecase.ServiceListUseCase
import ru.telvolin.paysdk.domain.usecase.ToolsFlowState
import ru.telvolin.paysdk.domain.usecase.TopUpLewisConfigUseCase
import ru.telvolin.paysdk.domain.usecase.TopUpLewisUseCase
import ru.telvolin.paysdk.presentation.pay.usecase.PayUseCase
import ru.telvolin.paysdk.presentation.pay.usecase.LoyaltyUseCase as CashBackUseCase

/**
 * Creates the pay screen's view model from the use cases its fragment builds, in the order the
 * view model takes them.
 */
internal class PayViewModelFactory(
    private val paymentToolsUseCase: ToolsFlowState,
    private val paymentProcessUseCase: ServiceBalanceUseCase,
    private val serviceParamsUseCase: ServiceListUseCase,
    private val autoPaymentUseCase: AutoPaymentRepository,
    private val autoPaymentRegisterUseCase: AutoPaymentUseCase,
    private val shareDataRepository: PaySessionStore,
    private val paymentScenarioUseCase: PaymentScreenState,
    private val analyticsUseCase: CardFormNavigation,
    private val cashBackUseCase: CashBackUseCase,
    private val successResultScreenVisible: FlagProvider,
    private val resultMessageUseCase: MessageTransformer,
    private val fiscalDeliveryUseCase: FiscalDataState,
    private val cardInfoUseCase: PayUseCase,
    private val metricPushEvent: MetricPushEventUseCase,
    private val topUpLewisUseCase: TopUpLewisUseCase,
    private val serviceAccountUseCase: AccountsProvider,
    private val topUpLewisConfigUseCase: TopUpLewisConfigUseCase,
    private val cardRegisterUseCase: ServiceCatalogUseCase,
    private val cardIssueUseCase: PromoCardUseCase,
    private val entryPointsUseCase: EntryPointsUseCase,
    private val loyaltyInfoUseCase: LoyaltyUseCase,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(PayFragmentViewModelImpl::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel Class")
        }
        return PayFragmentViewModelImpl(
            paymentToolsUseCase,
            paymentProcessUseCase,
            serviceParamsUseCase,
            autoPaymentUseCase,
            autoPaymentRegisterUseCase,
            shareDataRepository,
            paymentScenarioUseCase,
            analyticsUseCase,
            cashBackUseCase,
            successResultScreenVisible,
            resultMessageUseCase,
            fiscalDeliveryUseCase,
            cardInfoUseCase,
            metricPushEvent,
            topUpLewisUseCase,
            serviceAccountUseCase,
            topUpLewisConfigUseCase,
            cardRegisterUseCase,
            cardIssueUseCase,
            entryPointsUseCase,
            loyaltyInfoUseCase,
        ) as T
    }
}
