package ru.telvolin.paysdk.presentation.status

import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayResultMessage
import ru.telvolin.paysdk.contracts.MTSPayResultType
import ru.telvolin.paysdk.domain.usecase.PayResultMessageFactory
import ru.telvolin.paysdk.domain.usecase.PaymentToolsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.SuccessResultScreenVisibleUseCaseImpl
import ru.telvolin.paysdk.presentation.status.usecase.StatusPayUseCaseImpl
import testing.PaySdkTest
import testing.idleMainUntil
import testing.startPaySdk

/** The payment status screen's view model polls the payment stand-in and ends with the result message. */
@RunWith(RobolectricTestRunner::class)
class StatusPayViewModelTest : PaySdkTest() {

    @Before
    fun setUp() = startPaySdk(server, "st1", shown)

    private fun viewModel(): PayStatusViewModel {
        val sdk = MTSPaySdk.getInstance()
        val factory = StatusPayFragmentViewModelFactory(
            StatusPayUseCaseImpl(sdk.shareDataRepository, sdk.getRepository()),
            SuccessResultScreenVisibleUseCaseImpl(sdk.shareDataRepository),
            PayResultMessageFactory(sdk.shareDataRepository),
            sdk.getUseCase(),
            PaymentToolsUseCaseImpl(sdk.shareDataRepository, sdk.getRepository()),
            sdk.getMetricPushEvent(),
        )
        return ViewModelProvider(store, factory)[StatusPayFragmentViewModelImpl::class.java]
    }

    private fun firstStatus(viewModel: PayStatusViewModel): MTSPayResultMessage {
        var message: MTSPayResultMessage? = null
        viewModel.getStatusEvent().observeForever { message = it }
        viewModel.onStart()
        idleMainUntil { message != null }
        return message!!
    }

    @Test
    fun unpaidInvoiceKeepsNoSuccessAndEndsAsCancel() {
        val message = firstStatus(viewModel())
        assertEquals(MTSPayResultType.PAY_USER_CANCEL, message.resultType)
        assertNull(MTSPaySdk.getInstance().shareDataRepository.sharedData.paymentSuccessResult)
    }

    @Test
    fun invoiceMarkedPaidEndsAsSuccessWithItsPayment() {
        server.markPaid("st1")
        val message = firstStatus(viewModel())
        assertEquals(MTSPayResultType.PAY_SUCCESS, message.resultType)
        assertEquals("st1", message.sessionId)
        assertEquals(
            MTSPaySdk.getInstance().shareDataRepository.sharedData.paymentSuccessResult!!.paymentId,
            message.paymentId,
        )
    }

    @Test
    fun backReopensThePaymentTools() {
        viewModel().onBack()
        assertEquals(listOf("tools"), shown)
    }
}
