package ru.telvolin.paysdk.presentation.otp

import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.domain.usecase.AutoPaymentRegisterUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.OTPUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PayResultMessageFactory
import ru.telvolin.paysdk.domain.usecase.RefillLewisCheckUseCaseImpl
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentStatusType
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentType
import ru.telvolin.paysdk.presentation.model.internal.AvailableAutoPayments
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import ru.telvolin.paysdkcore.domain.model.process.ConfirmOTP
import testing.PaySdkTest
import testing.idleMainUntil
import testing.startPaySdk

/** The SMS code screen's view model's other branches (the Lewis refill, an autopayment's code, back), against the payment stand-in. */
@RunWith(RobolectricTestRunner::class)
class OtpViewModelTest : PaySdkTest() {

    @Before
    fun setUp() = startPaySdk(server, "ot1", shown)

    private fun viewModel(): OtpViewModel {
        val sdk = MTSPaySdk.getInstance()
        val factory = OtpViewModelFactory(
            OTPUseCaseImpl(sdk.shareDataRepository, sdk.getRepository()),
            RefillLewisCheckUseCaseImpl(sdk.shareDataRepository),
            PayResultMessageFactory(sdk.shareDataRepository),
            sdk.getUseCase(),
            sdk.shareDataRepository,
            AutoPaymentRegisterUseCaseImpl(sdk.shareDataRepository, sdk.getRepository()),
            sdk.getMetricPushEvent(),
        )
        return ViewModelProvider(store, factory)[OtpViewModelImpl::class.java]
    }

    @Test
    fun aLewisRefillsCodeOpensTheResultScreen() {
        state.sharedData.scenarioType = PaymentScenarioType.REFILL_LEWIS
        viewModel().setCode("12345")
        idleMainUntil { shown.isNotEmpty() }
        assertEquals(listOf("result"), shown)
    }

    @Test
    fun anAutoPaymentsCodeGoesToItsOwnConfirmWhoseFailureIsShown() {
        state.sharedData.availableAutoPayments = AvailableAutoPayments(AutoPaymentType.BALANCE, true, linkedMapOf())
            .apply { autoPaymentStatus = AutoPaymentStatusType.OTP_CONFIRM }
        val viewModel = viewModel()
        var error: MTSPayError? = null
        var loading: Boolean? = null
        viewModel.errorEvent().observeForever { error = it }
        viewModel.loadingEvent().observeForever { loading = it }
        viewModel.onStart()
        viewModel.setCode("12345")
        idleMainUntil { error != null }
        assertEquals(false, loading)
        assertNull(state.sharedData.paymentSuccessResult)
    }

    @Test
    fun theLoaderStaysOnWhileTheAutoPaymentAfterAVerifiedCodeIsRegistered() {
        offerBalanceAutoPayment("ot1")
        val viewModel = viewModel()
        var loading: Boolean? = null
        var loadingWhenRegistrationEnded: Boolean? = null
        viewModel.loadingEvent().observeForever { loading = it }
        viewModel.errorEvent().observeForever { loadingWhenRegistrationEnded = loading }
        viewModel.setCode("12345")
        idleMainUntil { loadingWhenRegistrationEnded != null }
        assertEquals(true, loadingWhenRegistrationEnded)
        assertEquals(false, loading)
    }

    @Test
    fun backOnAPaymentsCodeEndsTheSession() {
        state.sharedData.paymentProcessConfirmInfo = ConfirmOTP("79990000000", 60)
        viewModel().cancel()
        assertNull(MTSPaySdk.session)
    }
}
