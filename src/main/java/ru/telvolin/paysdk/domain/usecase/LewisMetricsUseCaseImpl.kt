package ru.telvolin.paysdk.domain.usecase

import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import app.pay.PaySessionStore
import app.pay.MtsPaySessionState

/**
 * Реализация UseCase для отправки события метрик во всех сценариях, кроме REFILL_LEWIS
 * @param metricsPushEvent получатель события метрик
 * @param shareDataRepository репозиторий с данными сессии
 */
internal class LewisMetricsUseCaseImpl(
    private val metricsPushEvent: MetricPushEventUseCase,
    shareDataRepository: MtsPaySessionState,
) : RefreshUseCase {

    private val shareDataRepository: PaySessionStore = shareDataRepository

    /**
     * The start event goes to the callbacks on every refresh, except in REFILL_LEWIS, where it is
     * never sent.
     */
    override fun refresh() {
        if (shareDataRepository.sharedData.scenarioType != PaymentScenarioType.REFILL_LEWIS) {
            metricsPushEvent.showStart()
        }
    }
}
