package ru.jalnotro.storage.data.storage

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.model2.EnterCounter
import app.storage.api.TnpsDataSource
import app.config.NumberEnterState

class TnpsDataStorageImpl(
    private val dataStore: DataStore<EnterCounter>
) : TnpsDataSource {

    override suspend fun saveTnpsData(info: NumberEnterState) {
        // updateData applies this transform to the current stored value. Any EnterCounter fields
        // not listed keep their stored values.
        dataStore.updateData { transform ->
            transform.copy(
                successfulEnters = info.successfulEnters,
                totalEnters = info.totalEnters,
                showEnters = info.showEnters,
                finallyCount = info.finallyCount
            )
        }
    }

    override fun getTnpsData(): Flow<NumberEnterState> {
        // Field-by-field mirror of the copy in saveTnpsData. Both mappings must change together.
        return dataStore.data.map { counter ->
            NumberEnterState(
                successfulEnters = counter.successfulEnters,
                totalEnters = counter.totalEnters,
                showEnters = counter.showEnters,
                finallyCount = counter.finallyCount
            )
        }
    }

}
