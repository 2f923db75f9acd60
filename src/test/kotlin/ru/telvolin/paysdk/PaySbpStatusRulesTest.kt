package ru.telvolin.paysdk

import app.pay.MtsPaySessionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.telvolin.paysdk.domain.usecase.PaymentFlowUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PaymentToolsUseCaseImpl
import ru.telvolin.paysdk.presentation.model.internal.SbpStateFlow
import ru.telvolin.paysdk.presentation.sbp.status.usecase.SBPPayStatusStateUseCaseImpl
import ru.telvolin.paysdkcore.data.network.NetworkClientBuilder
import ru.telvolin.paysdkcore.data.network.NetworkConfig
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import sbp.AppLookupState

/** What the SBP status screen shows after the bank step, from the session alone. */
class PaySbpStatusRulesTest {

    private val session = MtsPaySessionState()
    private val repository = PaySdkCoreRepositoryImpl(
        NetworkClientBuilder(NetworkConfig.StageNetworkConfig("http://127.0.0.1:1/")).build(),
    )
    private val status = SBPPayStatusStateUseCaseImpl(
        PaymentToolsUseCaseImpl(session, repository), PaymentFlowUseCaseImpl(session), session,
    )

    @Test
    fun missingBankAppWinsThenSubscriptionsRedirectOrCreateATokenAndPaymentsWaitForTheBank() {
        val shared = session.getSharedData()
        shared.scenarioType = PaymentScenarioType.SUBSCRIPTION_CREATE
        shared.selectedBankName = "Bank"
        shared.sbpStateFlow = SbpStateFlow.APP_NOT_INSTALLED
        assertSame(AppLookupState.AppNotFound, status.loadStatus(true))

        shared.sbpStateFlow = SbpStateFlow.CANCELED
        assertEquals("Bank", (status.loadStatus(true) as AppLookupState.Redirect).bankName)
        assertSame(AppLookupState.TokenCreate, status.loadStatus(false))

        shared.scenarioType = PaymentScenarioType.PAYMENT
        assertFalse((status.loadStatus(true) as AppLookupState.AppFound).inProgress)
        shared.scenarioType = PaymentScenarioType.REFILL_LEWIS
        assertTrue((status.loadStatus(false) as AppLookupState.AppFound).inProgress)
    }
}
