package ru.telvolin.paysdk

import app.pay.MtsPaySessionState
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.telvolin.paysdk.contracts.MTSPayInitOptions
import ru.telvolin.paysdk.contracts.MTSPaySessionOptions
import ru.telvolin.paysdk.domain.usecase.TopUpLewisUseCaseImpl
import ru.telvolin.paysdk.presentation.model.internal.TopUpLewisInfo
import ru.telvolin.paysdkcore.data.contracts.ErrorType
import ru.telvolin.paysdkcore.data.network.NetworkClientBuilder
import ru.telvolin.paysdkcore.data.network.NetworkConfig
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import ru.telvolin.paysdkcore.domain.exception.PaySdkException
import ru.telvolin.paysdkcore.domain.model.PaymentMethodType
import stubs.pay.PayServer

/** "Top up and pay" with an MTS Dengi card short of the amount: the card's balance, a refill session, its service, then SBP. */
class PayTopUpLewisTest {

    private val server = PayServer.start(0)
    private val session = MtsPaySessionState().apply {
        setInitOptions(MTSPayInitOptions(sessionOptions = MTSPaySessionOptions("s1")))
        sharedData.amount = BigDecimal("500")
    }
    private val useCase = TopUpLewisUseCaseImpl(
        session, PaySdkCoreRepositoryImpl(NetworkClientBuilder(NetworkConfig.StageNetworkConfig(server.baseUrl())).build()),
    )

    private fun info(notEnoughBalance: Boolean) = TopUpLewisInfo(
        "79990000000", "tool-1", notEnoughBalance, BigDecimal("200"), null, "card-1", "token", null, null, null, null,
    )

    @After
    fun stop() = server.close()

    @Test
    fun shortCardStartsARefillSessionForItsOneServiceAndPaysBySbp() {
        server.setCardBalance("300.00")
        val result = useCase.topUp(info(true)).blockingGet()
        assertTrue(result.sessionId!!.startsWith("refill-"))
        assertEquals("mts-dengi-refill", result.serviceId)
        assertEquals(BigDecimal("200"), result.topUpAmount)
        assertEquals(PaymentMethodType.SBP, result.paymentMethodTool!!.cardType)
    }

    @Test
    fun coveringBalanceDropsTheTopUpAmountAndInfoWithoutShortfallEndsAsMoneyReturn() {
        server.setCardBalance("600.00")
        assertNull(useCase.topUp(info(true)).blockingGet().topUpAmount)

        val observer = useCase.topUp(info(false)).test()
        observer.awaitTerminalEvent()
        val error = observer.errors().single() as PaySdkException
        assertEquals(ErrorType.ERROR_SUCCESS_BALANCE_MONEY_RETURN, error.payError.errorType)
    }
}
