package ru.jalnotro.storage.data.storage

import dispatchers.DispatcherProvider
import app.data.db.SeenTopicalDb
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.jalnotro.storage.data.database.dao.StoryIdDao
import app.storage.api.StringStorage

internal class SeenTopicalStorageImpl(
    private val dao: StoryIdDao,
    @DispatcherProvider private val ioDispatcher: CoroutineDispatcher
) : StringStorage {
    /**
     * Both calls run the DAO on ioDispatcher, so callers may suspend from any dispatcher,
     * including the main thread.
     */
    override suspend fun getSeenTopicalIds(ids: List<String>): List<String> =
        withContext(ioDispatcher) { dao.getStoryIds(ids) }

    override suspend fun updateSeenTopical(id: String, name: String) {
        withContext(ioDispatcher) { dao.insertStory(SeenTopicalDb(id, name)) }
    }
}
