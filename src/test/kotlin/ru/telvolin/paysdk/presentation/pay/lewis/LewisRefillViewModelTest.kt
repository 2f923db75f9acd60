package ru.telvolin.paysdk.presentation.pay.lewis

import androidx.lifecycle.ViewModelProvider
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.domain.usecase.PayResultMessageFactory
import ru.telvolin.paysdk.domain.usecase.PaymentFlowUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PaymentToolsUseCaseImpl
import ru.telvolin.paysdk.presentation.pay.lewis.usecase.LewisServiceParamsUseCaseImpl
import ru.telvolin.paysdkcore.domain.model.PaymentMethodType
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import testing.PaySdkTest
import testing.idleMainUntil
import testing.startPaySdk

/** The Lewis card refill screen's view model against the payment stand-in, built as its fragment builds it. */
@RunWith(RobolectricTestRunner::class)
class LewisRefillViewModelTest : PaySdkTest() {

    private lateinit var viewModel: LewisViewModel

    @Before
    fun setUp() {
        startPaySdk(server, "lewis1", shown)
        state.sharedData.scenarioType = PaymentScenarioType.REFILL_LEWIS
        val sdk = MTSPaySdk.getInstance()
        val factory = LewisViewModelFactory(
            PaymentToolsUseCaseImpl(state, sdk.getRepository()),
            LewisServiceParamsUseCaseImpl(state, sdk.getRepository()),
            state,
            PayResultMessageFactory(state),
            PaymentFlowUseCaseImpl(state),
            sdk.getUseCase(),
            sdk.getMetricPushEvent(),
        )
        viewModel = ViewModelProvider(store, factory)[LewisRefillFragmentViewModelImpl::class.java]
    }

    @Test
    fun startOffersTheDefaultAmountAndPayIsAllowedOnlyWithinTheLimits() {
        var payEnabled: Boolean? = null
        viewModel.messageEvent().observeForever { payEnabled = it }

        viewModel.onStart()
        idleMainUntil { viewModel.errorEvent().value != null }

        assertEquals(BigDecimal(550), viewModel.amountEvent().value!!.amountConfig.currentAmount)
        assertEquals(BigDecimal(550), viewModel.dataEvent().value)
        assertEquals(PaymentMethodType.NEW_CARD, viewModel.errorEvent().value!!.paymentMethodTool.cardType)
        assertEquals(false, payEnabled)

        PaymentToolsUseCaseImpl(state, MTSPaySdk.getInstance().getRepository()).setToolsStep(1)
        viewModel.setAmount(BigDecimal("0.50"))
        assertEquals(false, payEnabled)
        viewModel.setAmount(BigDecimal("2000"))
        assertEquals(true, payEnabled)
    }

    @Test
    fun closingHandsTheResultMessageToTheHost() {
        viewModel.clear()
        assertNotNull(viewModel.loadingEvent().value)
    }
}
