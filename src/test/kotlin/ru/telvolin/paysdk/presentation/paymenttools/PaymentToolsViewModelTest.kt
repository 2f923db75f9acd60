package ru.telvolin.paysdk.presentation.paymenttools

import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.domain.usecase.PayResultMessageFactory
import ru.telvolin.paysdk.domain.usecase.PaymentFlowUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PaymentToolsUseCaseImpl
import ru.telvolin.paysdkcore.domain.model.PaymentMethodType
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import ru.telvolin.paysdkcore.domain.model.simple.methods.SimplePaymentMethods
import testing.PaySdkTest
import testing.startPaySdk

/** The payment tools screen's view model over the tools the payment stand-in offers, built as its fragment builds it. */
@RunWith(RobolectricTestRunner::class)
class PaymentToolsViewModelTest : PaySdkTest() {

    private lateinit var toolsUseCase: PaymentToolsUseCaseImpl

    @Before
    fun setUp() {
        startPaySdk(server, "pt1", shown)
        toolsUseCase = PaymentToolsUseCaseImpl(state, MTSPaySdk.getInstance().getRepository())
        toolsUseCase.observeTools().blockingFirst()
    }

    private fun viewModel(scenario: PaymentScenarioType): PaymentToolsHandler {
        state.sharedData.scenarioType = scenario
        val factory = PaymentToolsViewModelFactory(
            toolsUseCase,
            MTSPaySdk.getInstance().getUseCase(),
            MTSPaySdk.getInstance().getMetricPushEvent(),
            PaymentFlowUseCaseImpl(state),
            PayResultMessageFactory(state),
        )
        return ViewModelProvider(store, factory)[PaymentToolsViewModelImpl::class.java]
    }

    @Test
    fun startShowsTheScenarioAndTheLoadedToolsWithTheCardSelected() {
        val viewModel = viewModel(PaymentScenarioType.PAYMENT)
        var scenario: PaymentScenarioType? = null
        var methods: SimplePaymentMethods? = null
        viewModel.getErrorEvent().observeForever { scenario = it }
        viewModel.getCloseEvent().observeForever { methods = it }

        viewModel.onStart()

        assertEquals(PaymentScenarioType.PAYMENT, scenario)
        assertEquals(listOf(PaymentMethodType.NEW_CARD, PaymentMethodType.SBP), methods!!.paymentTools.map { it.cardType })
        assertEquals(PaymentMethodType.NEW_CARD, state.paymentToolsFlowData!!.currentPaymentTool!!.cardType)
    }

    @Test
    fun choosingAToolSelectsOnlyItAndReturnsToTheToolsScreen() {
        viewModel(PaymentScenarioType.PAYMENT).showStep(1)

        val flow = state.paymentToolsFlowData!!
        assertEquals(PaymentMethodType.SBP, flow.currentPaymentTool!!.cardType)
        assertEquals(listOf(false, true), flow.paymentMethods.paymentTools.map { it.isSelected })
        assertEquals(listOf("tools"), shown)
    }

    @Test
    fun closeRaisesBackOnlyInTheMiniWidget() {
        var back: Boolean? = null
        val payment = viewModel(PaymentScenarioType.PAYMENT)
        payment.getBackEvent().observeForever { back = it }
        payment.onClose()
        assertNull(back)

        state.sharedData.scenarioType = PaymentScenarioType.MINI_WIDGET
        payment.onClose()
        assertEquals(true, back)
    }
}
