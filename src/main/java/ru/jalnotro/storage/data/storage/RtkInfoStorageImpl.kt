/*
 * Keeps an RtkInfo in a DataStore as an RtkDeviceInfo proto and reads it back. save writes only
 * the device id, and get turns each stored proto back into an RtkInfo.
 */
package ru.jalnotro.storage.data.storage

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.config.RtkInfo
import app.model2.RtkDeviceInfo
import app.storage.api.RtkInfoStorage

public class RtkInfoStorageImpl(
    private val dataStore: DataStore<RtkDeviceInfo>
) : RtkInfoStorage {

    override suspend fun save(rtkInfo: RtkInfo) {
        // The stored value is replaced with a freshly built proto, not merged into the current one
        dataStore.updateData { _ ->
            with(RtkDeviceInfo.newBuilder()) {
                setRtkDeviceId(rtkInfo.rtkDeviceId)

                build()
            }
        }
    }

    override fun get(): Flow<RtkInfo> {
        // Every emission of the DataStore is converted, starting with the current value.
        // Collectors therefore see each later save as a new RtkInfo.
        return dataStore.data.map { prefs ->
            prefs.toRtkInfo()
        }
    }

    private fun RtkDeviceInfo.toRtkInfo(): RtkInfo {
        val rtkDeviceId = this.rtkDeviceId

        return RtkInfo(rtkDeviceId)
    }
}
