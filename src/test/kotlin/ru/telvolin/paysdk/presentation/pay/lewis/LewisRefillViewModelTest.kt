package ru.telvolin.paysdk.presentation.pay.lewis

import android.os.Looper
import android.view.View
import java.time.Duration
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.jalnotro.R
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.domain.usecase.PayResultMessageFactory
import ru.telvolin.paysdk.domain.usecase.PaymentFlowUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PaymentToolsUseCaseImpl
import ru.telvolin.paysdk.presentation.pay.lewis.usecase.LewisServiceParamsUseCaseImpl
import ru.telvolin.paysdkcore.domain.model.PaymentMethodType
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import ru.telvolin.paysdkuikit.granat.button.PaySdkUiKitButton
import testing.PaySdkTest
import testing.idleMainUntil
import testing.startPaySdk

/** The Lewis card refill screen against the payment stand-in: its view model built as its fragment builds it, and the fragment in an activity. */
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
    fun theScreenPaysThroughSbpOpensTheAgreementAndItsCloseEndsTheHostWithTheResult() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = LewisRefillFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idleMainUntil { fragment.viewModel.errorEvent().value != null }

        val button = fragment.requireView().findViewById<PaySdkUiKitButton>(R.id.paySdkLewisUiButtonPay)
        assertEquals(activity.getString(R.string.pay_sdk_lewis_button_pay_sbp), button.text)

        // With the SBP tool chosen, pay puts the amount into the session and opens the SBP screen.
        PaymentToolsUseCaseImpl(state, MTSPaySdk.getInstance().getRepository()).setToolsStep(1)
        fragment.viewModel.setAmount(BigDecimal("2000"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        button.performClick()
        assertEquals(listOf("sbp"), shown)
        assertEquals(BigDecimal("2000"), state.sharedData.payAmount)

        // The agreement link marks itself visited and opens the agreement document.
        fragment.requireView().findViewById<View>(R.id.paySdkLewisTextViewAgreement).performClick()
        assertTrue(fragment.viewModel.viewStateEvent().value!!.isAgreementVisited)
        assertTrue(shadowOf(activity).nextStartedActivity.data.toString().endsWith(".pdf?_ga=1.125490114.915762629.1465198111"))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fragment.requireView().findViewById<View>(R.id.paySdkUiKitTitleButtonClose).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(399, shadowOf(activity).resultCode)
        assertNotNull(shadowOf(activity).resultIntent.getSerializableExtra("paySdkResultMessage"))
    }
}
