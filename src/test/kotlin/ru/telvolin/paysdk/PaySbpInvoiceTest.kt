package ru.telvolin.paysdk

import app.pay.MtsPaySessionState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import ru.telvolin.paysdk.contracts.MTSPayInitOptions
import ru.telvolin.paysdk.contracts.MTSPaySessionOptions
import ru.telvolin.paysdk.domain.usecase.PaymentFlowUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PaymentToolsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.RefillOptionsMapperImpl
import ru.telvolin.paysdk.domain.usecase.ServiceParamsUseCaseImpl
import ru.telvolin.paysdk.presentation.pay.lewis.usecase.LewisServiceParamsUseCaseImpl
import ru.telvolin.paysdk.presentation.sbp.pay.usecase.InvoiceCreateUseCaseImpl
import ru.telvolin.paysdkcore.data.network.NetworkClientBuilder
import ru.telvolin.paysdkcore.data.network.NetworkConfig
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import stubs.pay.PayServer

/** The SBP screen's invoice: created for the session on the server, a failure kept in the session. */
class PaySbpInvoiceTest {

    private val server = PayServer.start(0)
    private val session = MtsPaySessionState().apply {
        setInitOptions(MTSPayInitOptions(sessionOptions = MTSPaySessionOptions("s1")))
        getSharedData().scenarioType = PaymentScenarioType.PAYMENT
    }

    private fun invoices(url: String): InvoiceCreateUseCaseImpl {
        val repository = PaySdkCoreRepositoryImpl(NetworkClientBuilder(NetworkConfig.StageNetworkConfig(url)).build())
        return InvoiceCreateUseCaseImpl(
            repository, session, ServiceParamsUseCaseImpl(repository, session, RefillOptionsMapperImpl()),
            LewisServiceParamsUseCaseImpl(session, repository), PaymentToolsUseCaseImpl(session, repository),
            PaymentFlowUseCaseImpl(session),
        )
    }

    @After
    fun stop() = server.close()

    @Test
    fun invoiceOpensTheServersPaymentPageAndAFailureStaysInTheSessionUntilTheNextTry() {
        invoices("http://127.0.0.1:1/").createInvoice("jalnotro://pay").test().awaitTerminalEvent()
        assertNotNull(session.getError())

        val invoice = invoices(server.baseUrl()).createInvoice("jalnotro://pay").blockingFirst()!!
        assertEquals(server.baseUrl() + "sbp/" + invoice.qrcId, invoice.paymentPageUrl)
        assertNull(session.getError())
    }
}
