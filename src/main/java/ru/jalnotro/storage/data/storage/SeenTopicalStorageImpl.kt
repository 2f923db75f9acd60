/*
 * Wraps SeenTopicalDao behind StringStorage, running each DAO call inside withContext on the
 * injected ioDispatcher.
 */
package ru.jalnotro.storage.data.storage

import app.data.db.SeenTopicalDb
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.jalnotro.storage.data.database.dao.SeenTopicalDao
import app.storage.api.StringStorage

internal class SeenTopicalStorageImpl(
    private val dao: SeenTopicalDao,
    private val ioDispatcher: CoroutineDispatcher
) : StringStorage {
    override suspend fun filter(ids: List<String>): List<String> =
        withContext(ioDispatcher) { dao.getStoryIds(ids) }

    override suspend fun put(id: String, name: String) {
        // The id and name are stored together as one SeenTopicalDb row, and put returns only after
        // the insert has finished.
        withContext(ioDispatcher) { dao.insertStory(SeenTopicalDb(id, name)) }
    }
}
