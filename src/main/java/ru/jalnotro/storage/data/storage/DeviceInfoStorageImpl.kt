package ru.jalnotro.storage.data.storage

import androidx.datastore.core.DataStore
import app.model2.DeviceId2
import app.storage.api.DeviceInfoStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DeviceInfoStorageImpl(
    private val dataStore: DataStore<DeviceId2>
): DeviceInfoStorage {
    /**
     * A stored record without a uuid is emitted as null, so callers see no device info.
     */
    override fun getDeviceInfo(): Flow<DeviceId2?> {
        return dataStore.data.map {
            if (it.uuid == null) {
                return@map null
            } else {
                return@map it
            }
        }
    }
}
