/*
 * Wraps a Flow of DeviceId2 as a Flow of DeviceInfo: each collect call collects the wrapped flow
 * through a new DeviceIdCollector, which maps each element.
 */
package ru.jalnotro.storage.data.storage

import app.config.DeviceInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model2.DeviceId2

internal class DeviceIdFlow(
    private val flow: Flow<DeviceId2>,
    private val storage: DeviceInfoStorageImpl,
) : Flow<DeviceInfo> {

    override suspend fun collect(
        collector: FlowCollector<DeviceInfo>,
    ) {
        flow.collect(
            DeviceIdCollector(collector = collector, storage = storage)
        )
    }

}
