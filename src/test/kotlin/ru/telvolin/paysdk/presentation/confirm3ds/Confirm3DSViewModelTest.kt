package ru.telvolin.paysdk.presentation.confirm3ds

import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.domain.usecase.AutoPaymentRegisterUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PayResultMessageFactory
import ru.telvolin.paysdk.domain.usecase.PaymentFlowUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.SuccessResultScreenVisibleUseCaseImpl
import ru.telvolin.paysdk.presentation.confirm3ds.usecase.CardRegisterConfirmUseCaseImpl
import ru.telvolin.paysdk.presentation.confirm3ds.usecase.PaymentConfirmUseCaseImpl
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentStatusType
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import ru.telvolin.paysdkcore.domain.model.PaymentConfirmStatusType
import ru.telvolin.paysdkcore.domain.model.confirm.PaymentConfirmSecure3DSType
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessCard3DS
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessConfirmInfo
import testing.PaySdkTest
import testing.idleMainUntil
import testing.startPaySdk

/** The 3-D Secure screen's view model against the payment stand-in, built as its fragment builds it. */
@RunWith(RobolectricTestRunner::class)
class Confirm3DSViewModelTest : PaySdkTest() {

    @Before
    fun setUp() {
        startPaySdk(server, "d1", shown, showsSuccessScreen = true)
        state.sharedData.paymentProcessConfirmInfo = PaymentProcessCard3DS(server.baseUrl() + "3ds/d1", "d1", server.baseUrl() + "3ds/term")
    }

    private fun viewModel(): Confirm3DSFragmentViewModelImpl {
        val sdk = MTSPaySdk.getInstance()
        val factory = Confirm3DSViewModelFactory(
            paymentConfirmUseCase = PaymentConfirmUseCaseImpl(state, sdk.getRepository()),
            analyticsUseCase = sdk.getUseCase(),
            successResultScreenVisible = SuccessResultScreenVisibleUseCaseImpl(state),
            resultMessageUseCase = PayResultMessageFactory(state),
            autoPaymentRegisterUseCase = AutoPaymentRegisterUseCaseImpl(state, sdk.getRepository()),
            metricPushEvent = sdk.getMetricPushEvent(),
            cardRegisterConfirmUseCase = CardRegisterConfirmUseCaseImpl(state, sdk.getRepository()),
            paymentScenarioUseCase = PaymentFlowUseCaseImpl(state),
            shareDataRepository = state,
        )
        return ViewModelProvider(store, factory)[Confirm3DSFragmentViewModelImpl::class.java]
    }

    @Test
    fun firstResumeShowsTheConfirmInfoWithTheLoaderAndTheSameInfoAgainWithout() {
        val viewModel = viewModel()
        val infos = mutableListOf<PaymentProcessConfirmInfo>()
        val loaders = mutableListOf<Boolean>()
        viewModel.timeoutEvent().observeForever { infos += it }
        viewModel.showLoaderEvent().observeForever { loaders += it }

        viewModel.onResume()
        viewModel.onResume()

        assertEquals(2, infos.size)
        assertEquals((infos[0] as PaymentProcessCard3DS).acsUrl, server.baseUrl() + "3ds/d1")
        assertEquals(listOf(true), loaders)
    }

    @Test
    fun confirmedCardPaymentIsSavedUnpaidAndOpensTheResultScreenEvenWhenAutoPaymentFails() {
        state.sharedData.scenarioType = PaymentScenarioType.PAYMENT
        offerBalanceAutoPayment("d1")
        val viewModel = viewModel()
        viewModel.setInputType(PaymentConfirmSecure3DSType())

        viewModel.onResume()
        idleMainUntil { shown.isNotEmpty() }

        assertEquals(listOf("result"), shown)
        assertEquals(PaymentConfirmStatusType.IN_PROGRESS, state.sharedData.paymentSuccessResult!!.status)
        assertEquals(AutoPaymentStatusType.REGISTER_ERROR, state.sharedData.availableAutoPayments!!.autoPaymentStatus)
        assertEquals(false, viewModel.loadingEvent().value)
    }

    @Test
    fun failedCardRegistrationEndsTheSessionWithItsError() {
        state.sharedData.scenarioType = PaymentScenarioType.CARD_REGISTER
        val viewModel = viewModel()
        var error: MTSPayError? = null
        viewModel.finishEvent().observeForever { error = it }
        viewModel.setInputType(PaymentConfirmSecure3DSType())

        viewModel.onResume()
        idleMainUntil { error != null || shown.isNotEmpty() }

        assertNotNull(error)
        assertNull(MTSPaySdk.session)
        assertNull(state.sharedData.paymentSuccessResult)
    }
}
