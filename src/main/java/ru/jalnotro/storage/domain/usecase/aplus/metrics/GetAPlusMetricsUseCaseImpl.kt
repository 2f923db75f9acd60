package ru.jalnotro.storage.domain.usecase.aplus.metrics

import metrics.GetAPlusMetricsUseCase
import ru.jalnotro.storage.data.database.dao.BoughtAppDao2
import model.APlusMetric

internal class GetAPlusMetricsUseCaseImpl(
    private val aPlusMetricDao: BoughtAppDao2,
) : GetAPlusMetricsUseCase {

    override suspend fun invoke(): List<APlusMetric> {
        // One metric per bought-app row, keeping the order the DAO returns; an empty table gives
        // an empty list.
        return aPlusMetricDao.allBoughtApps().map { dbEntity ->
            APlusMetric(
                packageName = dbEntity.packageName,
                authToken = dbEntity.authToken,
                boughtAppId = dbEntity.id,
                startedAtTs = dbEntity.startTime,
                finishedAtTs = dbEntity.endTime,
            )
        }
    }
}
