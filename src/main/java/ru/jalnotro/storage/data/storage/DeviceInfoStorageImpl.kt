package ru.jalnotro.storage.data.storage

import androidx.datastore.core.DataStore
import app.config.DeviceInfo
import app.model2.DeviceId2
import app.storage.api.DeviceInfoStorage
import kotlinx.coroutines.flow.Flow

class DeviceInfoStorageImpl(
    internal val dataStore: DataStore<DeviceId2>
): DeviceInfoStorage {
    /**
     * The stored id as DeviceInfo; an empty one is replaced with a new random id and saved.
     */
    override fun getDeviceInfo(): Flow<DeviceInfo> = DeviceInfoFlow(DeviceIdFlow(dataStore.data, this), this)
}
