/*
 * Adapts a DeviceInfo collector to receive DeviceId2 values by mapping each one to DeviceInfo.
 */
package ru.jalnotro.storage.data.storage

import app.config.DeviceInfo
import kotlinx.coroutines.flow.FlowCollector
import app.model2.DeviceId2

internal class DeviceIdCollector(
        private val collector: FlowCollector<DeviceInfo>,
        private val storage: DeviceInfoStorageImpl ,
        ) : FlowCollector<DeviceId2> {


        /**
         * Each value is converted and forwarded at once, so downstream receives one DeviceInfo per
         * DeviceId2, in order.
         */
        override suspend fun emit(value: DeviceId2) {
            val deviceInfo = value.toDomain()
            collector.emit(deviceInfo)
        }

        private fun DeviceId2.toDomain(): DeviceInfo {
            return DeviceInfo(deviceId = this.deviceId)
        }

}
