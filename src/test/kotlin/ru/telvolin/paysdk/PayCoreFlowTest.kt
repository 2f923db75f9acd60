package ru.telvolin.paysdk

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import payment.process.PaymentParams
import ru.telvolin.paysdkcore.data.network.NetworkClientBuilder
import ru.telvolin.paysdkcore.data.network.NetworkConfig
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import ru.telvolin.paysdkcore.domain.model.CardDomainModel
import ru.telvolin.paysdkcore.domain.model.PaymentConfirmStatusType
import ru.telvolin.paysdkcore.domain.model.PaymentMethodType
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessCard3DS
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessToolType
import stubs.pay.PayServer

/** The payment SDK's core: payment tools, a card payment that asks for 3-D Secure, and an invoice that stays unpaid. */
class PayCoreFlowTest {

    private val server = PayServer.start(0)
    private val repository = PaySdkCoreRepositoryImpl(
        NetworkClientBuilder(NetworkConfig.StageNetworkConfig(server.baseUrl())).build(),
    )

    @After
    fun stop() = server.close()

    @Test
    fun paymentToolsComeMappedFromTheServer() {
        val tools = repository.getPaymentMethods("s1", "service", null, null).blockingGet().paymentTools
        assertEquals(listOf(PaymentMethodType.NEW_CARD, PaymentMethodType.SBP), tools.map { it.cardType })
        assertEquals(listOf(true, false), tools.map { it.isSelected })
    }

    @Test
    fun cardPaymentAsks3dsAndInvoiceStaysUnpaidUntilMarkedPaid() {
        val card = repository.getPaymentMethods("s2", "service", null, null).blockingGet().paymentTools.first()
            .copy(card = CardDomainModel("Card", "2200000000000004", "12", "30", "123"))
        val processed = repository.paymentProcess("s2", PaymentParams(card, null, null)).blockingGet()
        assertNull(processed.successResult)
        val tool = processed.confirmation!!.tool
        assertEquals(PaymentProcessToolType.CARD3DS, tool.type)
        assertTrue((tool.confirmInfo as PaymentProcessCard3DS).acsUrl.startsWith(server.baseUrl()))

        assertEquals(PaymentConfirmStatusType.IN_PROGRESS, repository.statusInvoice("s2").blockingFirst().result.status)
        assertEquals(PaymentConfirmStatusType.IN_PROGRESS, repository.statusPay("s2").blockingFirst().successResult!!.status)
        server.markPaid("s2")
        assertEquals(PaymentConfirmStatusType.EXECUTED, repository.statusInvoice("s2").blockingFirst().result.status)
    }
}
