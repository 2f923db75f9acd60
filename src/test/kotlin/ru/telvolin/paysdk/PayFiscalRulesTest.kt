package ru.telvolin.paysdk

import app.pay.MtsPaySessionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ru.telvolin.paysdk.domain.usecase.FiscalDataUseCaseImpl
import ru.telvolin.paysdk.presentation.model.internal.FiscalType
import ru.telvolin.paysdkcore.domain.model.profile.FiscalTools
import ru.telvolin.paysdkcore.domain.model.profile.FiscalToolsRecipient
import ru.telvolin.paysdkcore.domain.model.profile.PayerData
import ru.telvolin.paysdkcore.domain.model.simple.refill.RefillScenarioType
import ru.telvolin.paysdkcore.domain.model.simple.refill.SimpleRefillInit

/** Where the fiscal receipt goes, as FiscalDataUseCaseImpl reads it from the payer's fiscal tools. */
class PayFiscalRulesTest {

    private fun fiscal(phone: FiscalToolsRecipient?, email: FiscalToolsRecipient?) =
        FiscalDataUseCaseImpl(MtsPaySessionState().apply {
            getSharedData().simpleRefillInit = SimpleRefillInit(
                "s1", 600, PayerData(true, null, null, FiscalTools(phone, email)), RefillScenarioType.REFILL,
            )
        }).getFiscalData()

    @Test
    fun selectedPhoneWinsThenSelectedEmailElseNone() {
        assertEquals(FiscalType.PHONE, fiscal(FiscalToolsRecipient("79120000000", true), FiscalToolsRecipient("a@b.ru", true)).fiscalType)
        assertEquals(FiscalType.EMAIL, fiscal(FiscalToolsRecipient("79120000000", false), FiscalToolsRecipient("a@b.ru", true)).fiscalType)
        val none = fiscal(FiscalToolsRecipient(null, false), null)
        assertEquals(FiscalType.NONE, none.fiscalType)
        assertEquals("", none.phone)
        assertNull(none.email)
        assertNull(fiscal(null, null).fiscalType)
    }
}
