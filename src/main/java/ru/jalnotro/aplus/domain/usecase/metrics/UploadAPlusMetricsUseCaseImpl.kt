package ru.jalnotro.aplus.domain.usecase.metrics

import app.api.TimePeriodApi
import aplusentities.APlusMetric
import aplusmetrics.GetAPlusMetricsUseCase
import app.aplus.metric.APlusMetricRequest
import dispatchers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import ru.jalnotro.storage.domain.usecase.aplus.metrics.APlusMetricDaoHolder
import ru.jalnotro.storage.domain.usecase.aplus.metrics.GetAPlusMetricsUseCaseImpl

class UploadAPlusMetricsUseCaseImpl(
    dispatcher: DispatcherProvider,
    private val api: TimePeriodApi,
    getAPlusMetricsUseCase: GetAPlusMetricsUseCaseImpl,
    private val deleteAPlusMetricsUseCase: APlusMetricDaoHolder,
) : UploadAPlusMetricsUseCase {

    private val getAPlusMetricsUseCase: GetAPlusMetricsUseCase = getAPlusMetricsUseCase

    private val scope: CoroutineScope = CoroutineScope(dispatcher + SupervisorJob())

    override suspend fun uploadMetrics(): Boolean {
        val metrics = getAPlusMetricsUseCase.getMetrics()
        // Nothing stored counts as a successful upload.
        if (metrics.isEmpty()) return true

        return try {
            // One upload per auth token, sent with that token as the auth header.
            val metricsMapByToken = metrics.groupBy { it.authToken }
            val resultList = metricsMapByToken.map { (authToken, localMetrics) ->
                scope.launch {
                    // Ids are collected before merging, so rows folded into a merged period are
                    // deleted too.
                    val ids = localMetrics.map { it.id }
                    localMetrics
                        .groupAfterTimeout()
                        .map { metric ->
                            APlusMetricRequest(
                                packageName = metric.packageName,
                                startTime = metric.startTime,
                                endTime = metric.endTime,
                            )
                        }
                        .also { requests ->
                            api.postTimePeriods(
                                userToken = authToken,
                                data = requests
                            )
                        }

                    // Rows are deleted only after postTimePeriods returns without throwing.
                    deleteAPlusMetricsUseCase.dao.deleteMetrics(ids)
                }
            }

            // Success is reported only after every token's upload has finished.
            resultList.joinAll()
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Merges consecutive metrics of the same package and token whose gap is at most 250 ms.
     */
    private fun List<APlusMetric>.groupAfterTimeout(): List<APlusMetric> {
        if (isEmpty()) return emptyList()
        val threshold = 250L
        val result = ArrayList<APlusMetric>()
        // Each metric is compared only with the previous result, so list order decides what
        // merges.
        for (metric in this) {
            var current = metric
            if (result.isNotEmpty()) {
                // Overlaps give a negative gap and merge too. Example: previous ends at 1000 ms
                // and next starts at 1200 ms, a gap of 200 ≤ 250, so they merge.
                val isNeedConcat = current.startTime.time - result.last().endTime.time <= threshold &&
                        current.packageName == result.last().packageName &&
                        current.authToken == result.last().authToken

                if (isNeedConcat) {
                    // The merged metric keeps the first metric's id and start time, and takes the
                    // later end time.
                    val last = result.removeLast()
                    current = APlusMetric(
                        packageName = last.packageName,
                        authToken = last.authToken,
                        id = last.id,
                        startTime = last.startTime,
                        endTime = current.endTime
                    )
                }
            }
            result.add(current)
        }
        return result
    }

}
