package ru.telvolin.paysdk.domain.usecase

import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import app.pay.PaySessionStore

internal class RefillLewisCheckUseCaseImpl(
    shareDataRepository: PaySessionStore,
) : FlagProvider {
    private val shareDataRepository: PaySessionStore = shareDataRepository

    /**
     * Either a REFILL_LEWIS scenario or Lewis init options are enough to turn this on.
     */
    override fun isEnabled(): Boolean {
        return shareDataRepository.sharedData.scenarioType == PaymentScenarioType.REFILL_LEWIS ||
                shareDataRepository.initOptions.lewisOptions != null
    }
}
