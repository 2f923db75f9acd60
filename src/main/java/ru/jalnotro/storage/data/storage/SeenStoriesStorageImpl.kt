/*
 * Writes seen stories through the DAO and passes story ids with their update times to
 * filterStories. Each call moves onto the injected dispatcher first.
 */
package ru.jalnotro.storage.data.storage

import dispatchers.DispatcherProvider
import app.model4.StoriesEntity
import app.data.db.SeenStoriesDb
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.jalnotro.storage.data.database.dao.SeenStoriesDao
import app.storage.api.AppListStorage
import java.util.Date

public class SeenStoriesStorageImpl(
    private val seenStories: SeenStoriesDao, ioDispatcher: DispatcherProvider
) : AppListStorage {

    private val ioDispatcher: CoroutineDispatcher = ioDispatcher

    override suspend fun save(entity: StoriesEntity) {
        withContext(ioDispatcher) {
            // Only the id, title and update time of the entity go into the row.
            seenStories.insertSeenStory(
                SeenStoriesDb(
                    id = entity.info.id, title = entity.info.title, updateAt = entity.updatedAt
                )
            )
        }
    }

    override suspend fun saveAll(list: ArrayList<Pair<String, Date>>): List<String> {
        return withContext(ioDispatcher) {
            return@withContext seenStories.filterStories(
                ArrayList(list.map { it.first }), ArrayList(list.map { it.second.time })
            )
        }
    }

}
