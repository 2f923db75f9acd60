package ru.telvolin.paysdk

import app.pay.MtsPaySessionState
import app.payment.PaymentItem
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.telvolin.paysdk.contracts.MTSPayInitOptions
import ru.telvolin.paysdk.contracts.MTSPayRefillOptions
import ru.telvolin.paysdk.domain.usecase.PaymentFlowUseCaseImpl
import ru.telvolin.paysdkcore.domain.model.info.PaymentInfo
import ru.telvolin.paysdkcore.domain.model.info.PaymentInfoAmountInfo
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import ru.telvolin.paysdkcore.domain.model.simple.methods.SimplePaymentMethods
import ru.telvolin.paysdkcore.domain.model.simple.sevices.ServiceAmountLimit
import ru.telvolin.paysdkcore.domain.model.simple.sevices.SimpleServiceParams
import ru.telvolin.paysdkcore.domain.model.simple.sevices.SimpleServicesRecommendation

/** The refill amount rules of the pay screen's item, as PaymentFlowUseCaseImpl builds it from the session. */
class PayAmountRulesTest {

    private fun refillItem(initAmount: String?, min: String?, recommended: String?): PaymentItem.AmountItem {
        val session = MtsPaySessionState()
        session.setInitOptions(
            MTSPayInitOptions(refillOptions = MTSPayRefillOptions("token", initAmount?.toBigDecimal(), null, false, false)),
        )
        val shared = session.getSharedData()
        shared.scenarioType = PaymentScenarioType.REFILL
        shared.payDetails = "+7 912 345-67-89"
        shared.servicesParams = SimpleServiceParams(
            "id", "Mobile", null, null,
            ServiceAmountLimit(min?.toBigDecimal(), BigDecimal(15000)),
            recommended?.let { SimpleServicesRecommendation(it.toBigDecimal(), null) },
            null,
        )
        return PaymentFlowUseCaseImpl(session).getPaymentItem() as PaymentItem.AmountItem
    }

    @Test
    fun initAmountIsCutToKopecksAndKeptInsideTheLimits() {
        val item = refillItem("12.349", "10", "300")
        assertEquals(BigDecimal("12.34"), item.amountConfig.currentAmount)
        assertEquals(BigDecimal("10"), item.minAmount)
        assertEquals("Mobile, +7\u00A0912\u00A0345-67-89", item.title)
    }

    @Test
    fun amountOutsideTheLimitsFallsBackToTheRecommendationThen550() {
        assertEquals(BigDecimal("300"), refillItem("7", "10", "300").amountConfig.currentAmount)
        assertEquals(BigDecimal("550"), refillItem(null, null, null).amountConfig.currentAmount)
        assertEquals(BigDecimal.ONE, refillItem(null, null, null).minAmount)
    }

    @Test
    fun cashbackIsTakenOffThePaymentAmountOnceAndOnlyWhileTheAmountCoversIt() {
        val session = MtsPaySessionState()
        val shared = session.getSharedData()
        shared.scenarioType = PaymentScenarioType.PAYMENT
        shared.isCashbackOn = true
        shared.cashBackUseAmount = 150
        shared.paymentInfo = PaymentInfo(
            "Shop", "Order 1", BigDecimal(1000), PaymentScenarioType.PAYMENT, false, "643", null,
            PaymentInfoAmountInfo(BigDecimal(1000), BigDecimal(1200)), null,
            SimplePaymentMethods(mutableListOf(), null), null, null,
        )
        val flow = PaymentFlowUseCaseImpl(session)
        val item = flow.getPaymentItem() as PaymentItem.TitledItem
        assertEquals("Order 1", item.title)
        assertEquals(BigDecimal(1200), item.amountConfig.baseAmount)
        assertEquals(BigDecimal(850), item.amountConfig.amountWithCashBack)
        assertTrue(item.amountConfig.editable)

        val again = flow.mapPaymentFlow(item, 200, true)
        assertEquals(BigDecimal(800), again.amountConfig.amountWithCashBack)
        assertTrue(again.amountConfig.editable)
        assertFalse(flow.mapPaymentFlow(item, 1000, true).amountConfig.editable)
    }
}
