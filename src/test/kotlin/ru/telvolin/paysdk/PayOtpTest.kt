package ru.telvolin.paysdk

import app.pay.MtsPaySessionState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import ru.telvolin.paysdk.contracts.MTSPayInitOptions
import ru.telvolin.paysdk.contracts.MTSPaySessionOptions
import ru.telvolin.paysdk.domain.usecase.OTPUseCaseImpl
import ru.telvolin.paysdkcore.data.network.NetworkClientBuilder
import ru.telvolin.paysdkcore.data.network.NetworkConfig
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import ru.telvolin.paysdkcore.domain.model.PaymentConfirmStatusType
import ru.telvolin.paysdkcore.domain.model.process.ConfirmOTP
import stubs.pay.PayServer

/** The SMS code screen's requests: the code confirms the payment, a failure stays in the session until the next request starts. */
class PayOtpTest {

    private val server = PayServer.start(0)
    private val session = MtsPaySessionState().apply {
        setInitOptions(MTSPayInitOptions(sessionOptions = MTSPaySessionOptions("s1")))
    }
    private val otp = OTPUseCaseImpl(
        session, PaySdkCoreRepositoryImpl(NetworkClientBuilder(NetworkConfig.StageNetworkConfig(server.baseUrl())).build()),
    )

    @After
    fun stop() = server.close()

    @Test
    fun codeConfirmsThePaymentAndAResendClearsTheLastErrorAndRestartsTheDelay() {
        otp.setFirstListener(otp.verifyOtp("12345").blockingGet())
        assertEquals(PaymentConfirmStatusType.IN_PROGRESS, session.getSharedData().paymentSuccessResult!!.status)

        // The auto-payment code resend is not served here: its failure is kept in the session.
        otp.loadConfirmOtp().test().awaitTerminalEvent()
        assertNotNull(session.getError())

        session.getSharedData().paymentProcessConfirmInfo = ConfirmOTP("79990000000", 0)
        val resent = otp.resendOtp().blockingGet()
        assertNull(session.getError())
        otp.setSecondListener(resent)
        assertEquals("79990000000", otp.getConfirmOtp()!!.phone)
        assertEquals(60, otp.getConfirmOtp()!!.leftUntilResendAttempt)
    }
}
