/*
 * Maps the 3-D Secure 2 proceed response for adding a card to an e-wallet into a payment session.
 * The register process string becomes the session's paymentToolId. An optional binding goes
 * through the shared toActionResult conversion, and an optional ACS challenge becomes a
 * ThreeDsChallenge carrying the ACS URL and cReq.
 */
package ru.telvolin.paysdkcore.data.repository

import app.payment3.CardBinding
import payment.session.PaymentSession as EwalletProceedSession
import card.threeds.CardThreeDsResponse as EwalletProceedResponse
import payment.mapping.toActionResult
import app.payment2.ThreeDsChallenge

internal object AddNewCardEwalletProceed3DS2Mapper {
    operator fun invoke(response: EwalletProceedResponse): EwalletProceedSession {
        val sessionId: String = response.sessionId
        val registerProcess: String = response.registerProcess
        val binding: CardBinding? = response.binding?.toActionResult()
        // Null when the response carries no ACS challenge, so the session then has no finish3ds2
        // step.
        val finish3ds2: ThreeDsChallenge? = response.acsChallenge?.let { acsChallenge ->
                ThreeDsChallenge(
                    acsUrl = acsChallenge.acsUrl,
                    cReq = acsChallenge.cReq,
                )
            }
        return EwalletProceedSession(
            sessionId = sessionId,
            paymentToolId = registerProcess,
            binding = binding,
            finish3ds2 = finish3ds2
        )
    }
}
