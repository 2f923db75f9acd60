package ru.telvolin.paysdkcore.data.repository

import mapping.toPayerData
import refilldto.RefillInitRequest
import ru.telvolin.paysdkcore.domain.model.simple.refill.RefillScenarioType
import ru.telvolin.paysdkcore.domain.model.simple.refill.SimpleRefillInit

internal object SimpleInitRefillMapper {
    operator fun invoke(
        request: RefillInitRequest
    ): SimpleRefillInit = SimpleRefillInit(
        sessionId = request.sessionId,
        retryCount = request.retryCount.toInt(),
        payerData = request.payer?.toPayerData(),
        refillScenarioType = RefillScenarioType.entries.firstOrNull {
            it.key.lowercase() == request.scenarioName.lowercase()
        } ?: RefillScenarioType.REFILL
    )
}
