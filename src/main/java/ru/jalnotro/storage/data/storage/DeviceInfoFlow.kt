/*
 * Wraps a DeviceInfo flow so every collection routes elements through a DeviceInfoCollector, which
 * generates and stores a device id when empty.
 */
package ru.jalnotro.storage.data.storage

import app.config.DeviceInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DeviceInfoFlow(
    private val flow: Flow<DeviceInfo>,
    private val storage: DeviceInfoStorageImpl,
) : Flow<DeviceInfo> {

    override suspend fun collect(
        collector: FlowCollector<DeviceInfo>
    ) {
        flow.collect(
            DeviceInfoCollector(collector, storage)
        )
    }
}
