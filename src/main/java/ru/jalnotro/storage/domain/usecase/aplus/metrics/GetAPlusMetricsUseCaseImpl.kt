/*
 * Reads every stored A+ metric row from the DAO and maps each to an APlusMetric, copying package
 * name, auth token, id and start and end times unchanged.
 */
package ru.jalnotro.storage.domain.usecase.aplus.metrics

import aplusmetrics.GetAPlusMetricsUseCase
import ru.jalnotro.storage.data.database.dao.APlusMetricDao
import aplusentities.APlusMetric

class GetAPlusMetricsUseCaseImpl(
    private val aPlusMetricDao: APlusMetricDao,
) : GetAPlusMetricsUseCase {

    override suspend fun getMetrics(): List<APlusMetric> {
        // Order and count follow getAllMetrics, and an empty table gives an empty list.
        return aPlusMetricDao.getAllMetrics().map { dbEntity ->
            APlusMetric(
                packageName = dbEntity.packageName,
                authToken = dbEntity.authToken,
                id = dbEntity.id,
                startTime = dbEntity.startTime,
                endTime = dbEntity.endTime,
            )
        }
    }
}
