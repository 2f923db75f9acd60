package ru.telvolin.paysdk

import app.pay.MtsPaySessionState
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import ru.telvolin.paysdk.domain.usecase.SessionInfoUseCaseImpl
import ru.telvolin.paysdkcore.data.network.NetworkClientBuilder
import ru.telvolin.paysdkcore.data.network.NetworkConfig
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import ru.telvolin.paysdkcore.domain.model.PaymentMethodType
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import stubs.pay.PayServer

/** The init screen's first step: the session's payment loads from the server, and a failure is kept for the result screen. */
class PaySessionInitTest {

    private val server = PayServer.start(0)

    private fun init(session: MtsPaySessionState, url: String) = SessionInfoUseCaseImpl(
        session, PaySdkCoreRepositoryImpl(NetworkClientBuilder(NetworkConfig.StageNetworkConfig(url)).build()),
    ).initSession("s1", null)

    @After
    fun stop() = server.close()

    @Test
    fun sessionPaymentLoadsAndAFailedLoadLeavesItsErrorInTheSession() {
        server.setAmount("s1", "250.00")
        val session = MtsPaySessionState()
        val info = init(session, server.baseUrl()).blockingGet()
        assertEquals(BigDecimal("250.00"), info.amount)
        assertEquals(PaymentScenarioType.PAYMENT, info.scenarioType)
        assertEquals(listOf(PaymentMethodType.NEW_CARD, PaymentMethodType.SBP), info.simplePaymentMethods.paymentTools.map { it.cardType })
        assertNull(session.getError())

        runCatching { init(session, "http://127.0.0.1:1/").blockingGet() }
        assertNotNull(session.getError())
    }
}
