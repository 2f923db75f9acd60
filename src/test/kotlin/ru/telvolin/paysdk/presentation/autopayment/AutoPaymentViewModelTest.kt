package ru.telvolin.paysdk.presentation.autopayment

import androidx.lifecycle.ViewModelProvider
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayResultMessage
import ru.telvolin.paysdk.contracts.MTSPayResultType
import ru.telvolin.paysdk.domain.usecase.AutoPaymentInteractor
import ru.telvolin.paysdk.domain.usecase.AutoPaymentRegisterUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PayResultMessageFactory
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentParams
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentStatusType
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentType
import ru.telvolin.paysdk.presentation.model.internal.AvailableAutoPayments
import ru.telvolin.paysdkcore.domain.model.PaymentConfirmStatusType
import ru.telvolin.paysdkcore.domain.model.PaymentSuccessResult
import ru.telvolin.paysdkcore.domain.model.simple.refill.RefillScenarioType
import ru.telvolin.paysdkcore.domain.model.simple.refill.SimpleRefillInit
import testing.PaySdkTest
import testing.idleMainUntil
import testing.startPaySdk

/** The autopayment screen's view model: its balance limits, the save before the payment and a failed registration after it. */
@RunWith(RobolectricTestRunner::class)
class AutoPaymentViewModelTest : PaySdkTest() {

    private val balance = AutoPaymentParams.Balance(
        null, null, null, null, BigDecimal(50), BigDecimal(500), BigDecimal(1000), false,
    )

    @Before
    fun setUp() {
        startPaySdk(server, "ap1", shown)
        state.sharedData.availableAutoPayments =
            AvailableAutoPayments(AutoPaymentType.BALANCE, false, linkedMapOf(AutoPaymentType.BALANCE to balance))
    }

    private fun viewModel(): AutoPaymentViewModel {
        val sdk = MTSPaySdk.getInstance()
        val factory = AutoPaymentViewModelFactory(
            AutoPaymentInteractor(sdk.shareDataRepository),
            AutoPaymentRegisterUseCaseImpl(sdk.shareDataRepository, sdk.getRepository()),
            PayResultMessageFactory(sdk.shareDataRepository),
            sdk.getUseCase(),
            sdk.getMetricPushEvent(),
        )
        return ViewModelProvider(store, factory)[AutoPaymentFragmentViewModelImpl::class.java]
    }

    @Test
    fun anAmountOverTheMonthlyLimitIsRefusedAndAValidOneIsSavedBeforeThePaymentTools() {
        val viewModel = viewModel()
        var valid: Boolean? = null
        var overLimit: Boolean? = null
        viewModel.dateEvent().observeForever { valid = it }
        viewModel.cardEvent().observeForever { overLimit = it }
        viewModel.onStart()
        assertEquals(listOf(balance), viewModel.navigationEvent().value)
        assertEquals(0, viewModel.selectedIndexEvent().value)

        viewModel.setMinAmount(BigDecimal(1000))
        viewModel.setMaxAmount(BigDecimal(2000))
        assertEquals(false, valid)
        assertEquals(true, overLimit)
        viewModel.setMaxAmount(BigDecimal(300))
        assertEquals(true, valid)
        assertEquals(false, overLimit)

        viewModel.reset()
        assertEquals(BigDecimal(300), balance.amount)
        assertEquals(BigDecimal(1000), balance.amountMaxLimit)
        assertTrue(balance.isAmountChanged)
        assertEquals(listOf("tools"), shown)
    }

    @Test
    fun afterAPaymentAFailedRegistrationStillEndsOnTheResultScreen() {
        state.sharedData.paymentSuccessResult = PaymentSuccessResult(null, "p1", null, PaymentConfirmStatusType.EXECUTED, null)
        state.sharedData.simpleRefillInit = SimpleRefillInit("ap1", 600, null, RefillScenarioType.REFILL)
        val viewModel = viewModel()
        var message: MTSPayResultMessage? = null
        var registered: Boolean? = null
        viewModel.messageEvent().observeForever { message = it }
        viewModel.progressEvent().observeForever { registered = it }
        viewModel.onStart()
        assertEquals(MTSPayResultType.PAY_SUCCESS, message!!.resultType)

        viewModel.reset()
        idleMainUntil { shown.isNotEmpty() }
        assertEquals(listOf("result"), shown)
        assertNull(registered)
        assertTrue(state.sharedData.resultFromAutoPayment)
        // The result screen learns of the failure from this status.
        assertEquals(AutoPaymentStatusType.REGISTER_ERROR, state.sharedData.availableAutoPayments!!.autoPaymentStatus)
    }
}
