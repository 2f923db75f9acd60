package ru.jalnotro.storage.domain.usecase.device

import app.storage.api.DeviceInfoStorage
import kotlinx.coroutines.flow.Flow

/**
 * The device id use case over the DeviceInfoStorage it was given.
 */
class DeviceInfoStorageHolder(
    val deviceInfoStorage: DeviceInfoStorage
) {
    /** The stored device id, emitted again whenever the stored device info changes. */
    operator fun invoke(): Flow<String> = DeviceIdFlow(deviceInfoStorage.getDeviceInfo())
}
