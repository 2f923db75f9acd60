/*
 * Builds SimpleRefillInit from the refill init response, converting the session timeout with toInt
 * and the payer data with toPayerData.
 */
package ru.telvolin.paysdkcore.data.repository

import payment.mapping.toPayerData
import refill.SimpleRefillInitResponse as RefillInitRequest
import ru.telvolin.paysdkcore.domain.model.simple.refill.RefillScenarioType
import ru.telvolin.paysdkcore.domain.model.simple.refill.SimpleRefillInit

internal object SimpleInitRefillMapper {
    operator fun invoke(
        request: RefillInitRequest
    ): SimpleRefillInit = SimpleRefillInit(
        sessionId = request.sessionId,
        sessionTimeOut = request.sessionTimeOut.toInt(),
        payerData = request.payer?.toPayerData(),
        refillScenarioType = RefillScenarioType.entries.firstOrNull {
            // Both sides are lowercased, so a name that differs from a key only in letter case
            // still matches; a name that matches no key falls back to RefillScenarioType.REFILL.
            it.key.lowercase() == request.scenarioName.lowercase()
        } ?: RefillScenarioType.REFILL
    )
}
