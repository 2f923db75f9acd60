package ru.telvolin.paysdk.domain.usecase

import app.pay.PaySessionStore

/**
 * Metrics that the SDK's screens share: the signed-in user's id that the metric events carry.
 */
internal interface SharedMetricsUseCase {
    fun setUserId(userId: String?)
}

internal class SharedMetricsUseCaseImpl(
    private val metricPushEvent: MetricPushEventUseCase,
    @Suppress("UNUSED_PARAMETER") shareDataRepository: PaySessionStore
) : SharedMetricsUseCase {
    override fun setUserId(userId: String?) = metricPushEvent.setSsoUserId(userId)
}
