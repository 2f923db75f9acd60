package ru.telvolin.paysdkcore.data.repository

import app.payment3.CardBinding
import ewallet.EwalletProceedSession
import ewalletdto.EwalletProceedResponse
import mapping.toActionResult
import app.payment2.ThreeDsChallenge

internal object AddNewCardEwalletProceed3DS2Mapper {
    operator fun invoke(response: EwalletProceedResponse): EwalletProceedSession {
        val sessionId: String = response.sessionId
        val registerProcess: String = response.registerProcess
        val binding: CardBinding? = response.binding?.toActionResult()
        val finish3ds2: ThreeDsChallenge? = response.acsChallenge?.let { acsChallenge ->
                ThreeDsChallenge(
                    acsUrl = acsChallenge.acsUrl,
                    cReq = acsChallenge.cReq,
                )
            }
        return EwalletProceedSession(
            sessionId = sessionId,
            registerProcess = registerProcess,
            binding = binding,
            confirmInfo = finish3ds2
        )
    }
}
