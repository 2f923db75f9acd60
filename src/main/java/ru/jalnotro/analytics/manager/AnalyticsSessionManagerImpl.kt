/*
 * Keeps one analytics session name in a DataStore, together with the time it was last used, and
 * refreshes that time on each read. Both public methods block the caller with runBlocking until
 * the DataStore update finishes.
 */
package ru.jalnotro.analytics.manager

import androidx.datastore.core.DataStore
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import app.model2.NamedTimestamp

// A stored session older than 30 minutes is replaced with the default one.
private const val TIMEOUT = 1_800_000L

class AnalyticsSessionManagerImpl @Inject constructor(
    private val dataStore: DataStore<NamedTimestamp>
) : AnalyticsSessionManager {

    /**
     * Resets the stored record through its builder, and the next getOrPutSession then works from
     * the cleared fields.
     */
    override fun clear(): Unit = runBlocking {
        dataStore.updateData {
            it.toBuilder().clear().build()
        }
    }

    /** Blocks the calling thread, as clear() does. */
    override fun getOrPutSession(defaultValue: String): String = runBlocking {
        getOrPutSession(defaultValue, System.currentTimeMillis())
    }

    /**
     * Keeps the stored name only if a record exists and its lastTimestamp is less than TIMEOUT
     * before now, then moves that timestamp to now. For example, a record stored at 1_000_000 and
     * read at 2_000_000 has a gap of 1_000_000, which is under 1_800_000, so the name is kept.
     * Otherwise defaultValue is saved with now and returned.
     */
    private suspend fun getOrPutSession(defaultValue: String, now: Long): String =
        dataStore
            .data
            .firstOrNull()
            .takeIf { stored -> stored != null && now - stored.lastTimestamp < TIMEOUT }
            ?.name
            ?.also { sessionName ->
                dataStore.updateData {
                    it.toBuilder()
                        .setName(sessionName)
                        .setLastTimestamp(now)
                        .build()
                }
            }
            ?: defaultValue.also {
                dataStore.updateData {
                    it.toBuilder()
                        .setName(defaultValue)
                        .setLastTimestamp(now)
                        .build()
                }
            }

}
