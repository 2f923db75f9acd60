/*
 * Forwards the deviceId of each value it receives, read as DeviceInfo, to the wrapped String
 * collector, with one emission per upstream value.
 */
package ru.jalnotro.storage.domain.usecase.device

import app.config.DeviceInfo
import kotlinx.coroutines.flow.FlowCollector

class DeviceIdMapCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val deviceInfo = value as DeviceInfo
        val deviceId = deviceInfo.deviceId

        collector.emit(
            value = deviceId
        )
    }
}
