/*
 * Sends a batch of analytics entities to the server, then updates local storage based on the
 * outcome. sendData maps each entity to an AnalyticsRecord and runs the API call through the safe
 * launcher. On failure it saves every entity to the repository; on success it passes the entities'
 * ids to saveAll.
 */
package ru.jalnotro.analytics.domain.usecase.jalnotro

import app.analytics.defaults.SendAnalyticsUseCase
import app.action.JalnoTroAnalyticsEntity
import app.network.analytics.AnalyticsApi
import analytics.AnalyticsRecord
import app.storage.api.ItemRepository
import ru.jalnotro.network.domain.SafeLauncherImpl

class SendJalnoTroAnalyticsUseCaseImpl constructor(
    private val jalnoTroApi: AnalyticsApi,
    private val safeLauncher: SafeLauncherImpl,
    private val jalnoTroAnalyticsStorage: ItemRepository
) : SendAnalyticsUseCase {

    private suspend fun cacheData(data: List<JalnoTroAnalyticsEntity>) {
        // runCatching discards any storage exception, so a failed save never reaches sendData's
        // caller; if one save fails partway, the entities before it stay saved.
        runCatching {
            data.forEach { jalnoTroAnalyticsStorage.save(it) }
        }
    }

    override suspend fun sendData(data: List<JalnoTroAnalyticsEntity>) {
        val servResult = safeLauncher.runSuspendCatching {
            jalnoTroApi.sendAnalytics(
                data.map {
                    AnalyticsRecord(
                        action_name = it.actionName,
                        client_id = it.clientId,
                        timestamp = it.timestamp,
                        store_version = it.storeVersion,
                        android_sdk_level = it.androidSdkLevel,
                        environment = it.environment,
                        payload = it.payload,
                        entity_id = it.id
                    )
                }
            )
        }
        if (servResult.isFailure) {
            cacheData(data)
        }
        if (servResult.isSuccess) {
            wipeData(data)
        }
    }

    /**
     * Collects the entity ids into an ArrayList for saveAll; as in cacheData, any exception is
     * discarded.
     */
    private suspend fun wipeData(data: List<JalnoTroAnalyticsEntity>) {
        runCatching {
            jalnoTroAnalyticsStorage.saveAll(
                data.mapTo(ArrayList()) { it.id }
            )
        }
    }

}
