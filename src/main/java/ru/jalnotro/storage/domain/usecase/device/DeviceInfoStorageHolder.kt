package ru.jalnotro.storage.domain.usecase.device

import app.storage.api.DeviceInfoStorage

/**
 * Adds no behaviour; it only holds the DeviceInfoStorage it was given.
 */
class DeviceInfoStorageHolder(
    val deviceInfoStorage: DeviceInfoStorage
)
