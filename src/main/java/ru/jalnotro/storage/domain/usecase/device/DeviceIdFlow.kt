/*
 * Maps a flow of DeviceInfo to the deviceId of each value, lazily, only when it is collected.
 */
package ru.jalnotro.storage.domain.usecase.device

import app.config.DeviceInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeviceIdFlow(
    private val upstream: Flow<DeviceInfo>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(
            DeviceIdMapCollector(collector)
        )
    }
}
