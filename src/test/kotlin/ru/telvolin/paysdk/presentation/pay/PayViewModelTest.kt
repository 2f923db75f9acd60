package ru.telvolin.paysdk.presentation.pay

import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.domain.usecase.AutoPaymentInteractor
import ru.telvolin.paysdk.domain.usecase.AutoPaymentRegisterUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.CardIssueUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.CardRegisterProcessUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.EntryPointsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.FiscalDataUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.LoyaltyInfoUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PayResultMessageFactory
import ru.telvolin.paysdk.domain.usecase.PaymentFlowUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PaymentMethodMapper
import ru.telvolin.paysdk.domain.usecase.PaymentProcessUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PaymentToolsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.RefillAccountsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.RefillOptionsMapperImpl
import ru.telvolin.paysdk.domain.usecase.ServiceParamsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.SuccessResultScreenVisibleUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.TopUpLewisConfigUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.TopUpLewisUseCaseImpl
import ru.telvolin.paysdk.presentation.pay.usecase.CardInfoUseCaseImpl
import ru.telvolin.paysdk.presentation.pay.usecase.CashBackUseCaseImpl
import ru.telvolin.paysdkcore.domain.model.PaymentMethodType
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import testing.PaySdkTest
import testing.idleMainUntil
import testing.startPaySdk

/** The pay-by-card screen's view model against the payment stand-in, built from the use cases its fragment builds. */
@RunWith(RobolectricTestRunner::class)
class PayViewModelTest : PaySdkTest() {

    @Before
    fun setUp() {
        startPaySdk(server, "pay1", shown)
    }

    private fun viewModel(scenario: PaymentScenarioType): PayFragmentViewModelImpl {
        state.sharedData.scenarioType = scenario
        val sdk = MTSPaySdk.getInstance()
        val repository = sdk.getRepository()
        val tools = PaymentToolsUseCaseImpl(state, repository)
        val factory = PayViewModelFactory(
            tools,
            PaymentProcessUseCaseImpl(repository, state, PaymentMethodMapper()),
            ServiceParamsUseCaseImpl(repository, state, RefillOptionsMapperImpl()),
            AutoPaymentInteractor(state),
            AutoPaymentRegisterUseCaseImpl(state, repository),
            state,
            PaymentFlowUseCaseImpl(state),
            sdk.getUseCase(),
            CashBackUseCaseImpl(tools, PaymentFlowUseCaseImpl(state), state),
            SuccessResultScreenVisibleUseCaseImpl(state),
            PayResultMessageFactory(state),
            FiscalDataUseCaseImpl(state),
            CardInfoUseCaseImpl(state, repository),
            sdk.getMetricPushEvent(),
            TopUpLewisUseCaseImpl(state, repository),
            RefillAccountsUseCaseImpl(state),
            TopUpLewisConfigUseCaseImpl(state, repository),
            CardRegisterProcessUseCaseImpl(state, repository),
            CardIssueUseCaseImpl(state, repository),
            EntryPointsUseCaseImpl(state, repository),
            LoyaltyInfoUseCaseImpl(state, repository),
        )
        return ViewModelProvider(store, factory)[PayFragmentViewModelImpl::class.java]
    }

    @Test
    fun aCardEnteredEnablesPayAndPayingAsksFor3ds() {
        val viewModel = viewModel(PaymentScenarioType.PAYMENT)
        var payEnabled: Boolean? = null
        viewModel.payButtonEnabledEvent().observeForever { payEnabled = it }

        viewModel.onStart()
        idleMainUntil { viewModel.selectedToolEvent().value != null }
        assertEquals(PaymentMethodType.NEW_CARD, viewModel.selectedToolEvent().value!!.paymentMethodTool.cardType)
        assertEquals(false, payEnabled)

        viewModel.onCardEntered("•• 1111", "4111111111111111", "12", "30", "123")
        assertEquals(true, payEnabled)

        viewModel.onPayClicked()
        idleMainUntil { shown.isNotEmpty() }
        assertEquals(listOf("3ds"), shown)
        assertNotNull(state.sharedData.paymentProcessConfirmInfo)
        assertEquals(false, viewModel.paymentLoadingEvent().value)
    }

    @Test
    fun cardDigitsTypedWhileTheToolsLoadLeaveTheLoadRunning() {
        val viewModel = viewModel(PaymentScenarioType.PAYMENT)
        viewModel.onStart()
        viewModel.onCardNumberChanged("411111")

        idleMainUntil { viewModel.selectedToolEvent().value != null }
        assertEquals(PaymentMethodType.NEW_CARD, viewModel.selectedToolEvent().value?.paymentMethodTool?.cardType)
    }

    @Test
    fun payingWithSbpOpensTheSbpScreenWithoutAPaymentRequest() {
        val viewModel = viewModel(PaymentScenarioType.PAYMENT)
        viewModel.onStart()
        idleMainUntil { viewModel.selectedToolEvent().value != null }
        PaymentToolsUseCaseImpl(state, MTSPaySdk.getInstance().getRepository()).setToolsStep(1)

        viewModel.onPayClicked()

        assertEquals(listOf("sbp"), shown)
        assertNull(state.sharedData.paymentProcessConfirmInfo)
    }

    @Test
    fun backLeavesForTheServiceListButEndsTheMiniWidgetWithItsResult() {
        viewModel(PaymentScenarioType.PAYMENT).onBackClicked()
        assertEquals(listOf("service"), shown)

        val widget = viewModel(PaymentScenarioType.MINI_WIDGET)
        widget.onBackClicked()
        assertNotNull(widget.resultMessageEvent().value)
        assertEquals(listOf("service"), shown)
    }
}
