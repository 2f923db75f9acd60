package aplusmetrics

import aplusentities.APlusMetric

interface GetAPlusMetricsUseCase {
    suspend fun getMetrics(): List<APlusMetric>
}
