/*
 * Builds the result message handed back from a payment session, reading the outcome from
 * PaySessionStore. A stored success result wins over a stored error, and with neither the outcome
 * is reported as a user cancel. Every branch sets timeInBackgroundMs from
 * MTSPaySdk.maxSessionDuration.
 */
package ru.telvolin.paysdk.domain.usecase

import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayActionMessage
import ru.telvolin.paysdk.contracts.MTSPayResultInfo
import ru.telvolin.paysdk.contracts.MTSPayResultMessage
import ru.telvolin.paysdk.contracts.MTSPayResultType
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import app.pay.PaySessionStore

internal class PayResultMessageFactory(
    shareDataRepository: PaySessionStore,
) : MessageTransformer {

    /**
     * Typed as PaySessionStore, so only the read side of the repository is used here.
     */
    private val shareDataRepository: PaySessionStore = shareDataRepository

    override fun toResultMessage(
        actionMessage: MTSPayActionMessage?,
        error: MTSPayError?,
    ): MTSPayResultMessage {
        // Example: a store holding both a success result and an error yields PAY_SUCCESS, because
        // the success check runs first.
        return if (shareDataRepository.sharedData.paymentSuccessResult != null) {
            MTSPayResultMessage(
                resultType = MTSPayResultType.PAY_SUCCESS,
                paymentId = shareDataRepository.sharedData.paymentSuccessResult?.paymentId,
                sessionId = shareDataRepository.sessionId,
                actionMessage = actionMessage,
                resultInfo = if (shareDataRepository.sharedData.scenarioType == PaymentScenarioType.REFILL) {
                    // Amount and tool title are attached only for the REFILL scenario; the title
                    // is null when no payment tool flow data or current tool is stored.
                    MTSPayResultInfo(
                        amount = shareDataRepository.sharedData.amount,
                        paymentToolName = shareDataRepository.paymentToolsFlowData
                            ?.currentPaymentTool?.displayTitle,
                    )
                } else {
                    null
                },
                timeInBackgroundMs = MTSPaySdk.maxSessionDuration,
            )
        } else if (shareDataRepository.error != null) {
            // The store's error only selects this branch; the error reported is the error
            // argument, which may be null.
            MTSPayResultMessage(
                resultType = MTSPayResultType.PAY_ERROR,
                sessionId = shareDataRepository.sessionId,
                actionMessage = actionMessage,
                error = error,
                timeInBackgroundMs = MTSPaySdk.maxSessionDuration,
            )
        } else {
            // The cancel message carries no session id or payment id.
            MTSPayResultMessage(
                resultType = MTSPayResultType.PAY_USER_CANCEL,
                actionMessage = actionMessage,
                timeInBackgroundMs = MTSPaySdk.maxSessionDuration,
            )
        }
    }
}
