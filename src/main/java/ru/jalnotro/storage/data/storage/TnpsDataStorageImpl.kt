package ru.jalnotro.storage.data.storage

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.config.NumberEnterState
import app.model2.EnterCounter
import app.storage.api.TnpsDataSource

/**
 * Реализация хранилища данных TNPS.
 *
 * @param dataStore хранилище данных
 */
internal class TnpsDataStorageImpl(
    private val dataStore: DataStore<EnterCounter>
) : TnpsDataSource {

    /**
     * Сохранить данные TNPS в источник данных
     *
     * @param tnpsData данные TNPS
     */
    override suspend fun saveTnpsData(tnpsData: NumberEnterState) {
        // The old value is ignored, so this replaces the stored count with tnpsData.count rather
        // than adding to it.
        dataStore.updateData { tnpsCounter ->
            EnterCounter.newBuilder()
                .setNumberEnter(tnpsData.count)
                .build()
        }
    }

    /** Получить данные TNPS */
    override fun observeTnpsData(): Flow<NumberEnterState> {
        // Emits again after every saveTnpsData, so collectors see the new count without querying
        // again.
        return dataStore.data.map { NumberEnterState(it.numberEnter) }
    }
}
