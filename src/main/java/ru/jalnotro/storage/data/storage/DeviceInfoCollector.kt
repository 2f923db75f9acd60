/*
 * Makes sure every DeviceInfo reaching downstream has a non-empty device id, generating and
 * persisting a random UUID when the upstream value's id is empty.
 */
package ru.jalnotro.storage.data.storage

import app.config.DeviceInfo
import kotlinx.coroutines.flow.FlowCollector
import app.model2.DeviceId2
import java.util.UUID

internal class DeviceInfoCollector(
    private val collector: FlowCollector<DeviceInfo>,
    private val storage: DeviceInfoStorageImpl,
) : FlowCollector<DeviceInfo> {

    override suspend fun emit(value: DeviceInfo) {
        //Если deviceId пустое, то генерируем новый UUID и сохраняем его.
        val deviceInfo = if (value.deviceId.isEmpty()) {
            val newDeviceInfo = DeviceInfo(deviceId = UUID.randomUUID().toString())
            // The new id is written before it is emitted, so later reads of this dataStore return
            // the generated id instead of an empty one.
            storage.dataStore.updateData { newDeviceInfo.toDeviceInfoProto() }
            newDeviceInfo
        } else {
            value
        }
        collector.emit(deviceInfo)
    }

    private fun DeviceInfo.toDeviceInfoProto(): DeviceId2 {
        val builder = DeviceId2.newBuilder()
        builder.setDeviceId(deviceId)
        return builder.build()
    }
}
