/*
 * Maps shared SBP session data to an AppLookupState. It also asks the payment-tools use case and
 * the payment-flow use case whether SBP payment is allowed. loadStatus checks its cases in a fixed
 * order, so a missing app outranks the fast-pay redirect, and the redirect outranks token
 * creation.
 */
package ru.telvolin.paysdk.presentation.sbp.status.usecase

import ru.telvolin.paysdk.domain.usecase.PaymentFlowUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PaymentToolsUseCaseImpl
import ru.telvolin.paysdk.presentation.model.internal.SbpStateFlow
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import sbp.AppLookupState
import app.pay.MtsPaySessionState
import app.util.isTrue

internal class SBPPayStatusStateUseCaseImpl(
    private val paymentToolsUseCase: PaymentToolsUseCaseImpl,
    private val paymentScenarioUseCase: PaymentFlowUseCaseImpl,
    private val shareDataRepository: MtsPaySessionState,
) : SbpStatusUseCase {

    /**
     * The branch order decides ties. For example, a call with isSbpFastPayAvailable true and
     * payment allowed still returns AppNotFound when the flow state is APP_NOT_INSTALLED.
     * isSbpPaymentAllowed may be evaluated twice per call.
     */
    override fun loadStatus(isSbpFastPayAvailable: Boolean): AppLookupState {
        return when {
            shareDataRepository.sharedData.sbpStateFlow == SbpStateFlow.APP_NOT_INSTALLED -> AppLookupState.AppNotFound
            // A null selected bank name is passed to Redirect as an empty string.
            isSbpFastPayAvailable && isSbpPaymentAllowed() -> AppLookupState.Redirect(
                shareDataRepository.sharedData.selectedBankName.orEmpty()
            )
            isSbpPaymentAllowed() -> {
                // Only the listed scenarios lead to TokenCreate. A null scenarioType counts as
                // false, so it falls through to AppFound.
                val isCreatedTokenFlow = shareDataRepository.sharedData.scenarioType?.let { it ->
                    when (it) {
                        PaymentScenarioType.PAYMENT,
                        PaymentScenarioType.REFILL,
                        PaymentScenarioType.SUBSCRIPTION_CREATE,
                        PaymentScenarioType.SUBSCRIPTION_CREATE_DELAYED,
                        PaymentScenarioType.SUBSCRIPTION_PAYMENT_TOOL_UPDATE,
                        PaymentScenarioType.SUBSCRIPTION_RECOVERY,
                        PaymentScenarioType.PAYMENT_TOKEN_CREATE -> true
                        else -> false
                    }
                } ?: false

                if (isCreatedTokenFlow) {
                    AppLookupState.TokenCreate
                } else {
                    // The AppFound flag is true for a REFILL_LEWIS scenario or whenever top-up
                    // info carries a session id. The fallback branch below computes the same flag.
                    AppLookupState.AppFound(
                        shareDataRepository.sharedData.scenarioType == PaymentScenarioType.REFILL_LEWIS ||
                                shareDataRepository.sharedData.topUpLewisInfo?.sessionId != null
                    )
                }
            }
            else -> AppLookupState.AppFound(
                shareDataRepository.sharedData.scenarioType == PaymentScenarioType.REFILL_LEWIS ||
                        shareDataRepository.sharedData.topUpLewisInfo?.sessionId != null
            )
        }
    }

    // SBP payment is allowed when the selected tool uses an SBP token or the scenario use case reports completion.
    private fun isSbpPaymentAllowed(): Boolean =
        paymentToolsUseCase.getPaymentTool()?.isUseSbpToken.isTrue() ||
            paymentScenarioUseCase.isCompleted()
}
