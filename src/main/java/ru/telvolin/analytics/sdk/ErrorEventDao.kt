package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.Flow
import kotlin.math.abs

internal interface ErrorEventDao {
    suspend fun loadEvents(): List<ErrorEventEntity>
    suspend fun saveEvents(newEvents: List<ErrorEventEntity>)
    suspend fun saveEventsBatch(newEvents: List<ErrorEventEntity>)
    suspend fun markSent(eventIds: List<Long>)
    suspend fun deleteEvents(eventIds: List<Long>)
    suspend fun saveEvent(event: ErrorEventEntity): Long
    suspend fun deleteOldestEvent()
    suspend fun clearEvents()
    suspend fun getEventCount(): Int
    val eventCountFlow: Flow<Int>

    /**
     * Loads stored events, flags each of them and marks them by id
     */
    suspend fun loadEventsForSending(): List<ErrorEventEntity> {
        // Loaded rows are copied with the flag set to true; the stored rows change only through
        // markSent.
        val events = loadEvents().map { ErrorEventEntity(it.event, it.eventId, it.attemptNumber, true) }
        // Events saved after loadEvents() are neither returned nor marked.
        markSent(events.map { it.eventId })
        return events
    }

    /**
     * Deletes the oldest events so that no more than [limit] events are stored after saving [event]
     */
    suspend fun saveEventWithLimit(event: ErrorEventEntity, limit: Int): Long {
        // With limit 5 and 7 stored, overflow is 3: three oldest are deleted and the save leaves
        // 5.
        val overflow = getEventCount() - (limit - 1)
        if (overflow > 0) {
            repeat(abs(overflow)) { deleteOldestEvent() }
        }
        return saveEvent(event)
    }
}
