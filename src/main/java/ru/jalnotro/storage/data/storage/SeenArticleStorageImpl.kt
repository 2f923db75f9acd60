/*
 * Wraps the seen-article DAO so that each call runs on the injected dispatcher. Each method
 * forwards exactly one DAO call.
 */
package ru.jalnotro.storage.data.storage

import dispatchers.DispatcherProvider
import app.data.db.SeenArticleDb
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.jalnotro.storage.data.database.dao.SeenArticleDao
import app.storage.api.NameStorage

public class SeenArticleStorageImpl(
    private val seenArticles: SeenArticleDao, ioDispatcher: DispatcherProvider
) : NameStorage {

    private val ioDispatcher: CoroutineDispatcher = ioDispatcher

    override suspend fun saveAll(list: ArrayList<String>): List<String> {
        return withContext(ioDispatcher) {
            // Returns whatever filterSeenIds gives for these ids and writes nothing itself.
            return@withContext seenArticles.filterSeenIds(list)
        }
    }

    override suspend fun delete(id: String) {
        withContext(ioDispatcher) {
            // Stores the id as a SeenArticleDb row.
            seenArticles.insertSeenArticle(SeenArticleDb(id))
        }
    }
}
