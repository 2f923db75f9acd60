package ru.telvolin.analytics.sdk

import kotlin.math.abs
import kotlinx.coroutines.flow.Flow

internal interface EventDao2 {

    suspend fun getEventsCount(): Int

    suspend fun takeEventsBatch(limit: Int): List<CommonEventEntity>

    suspend fun addEvent(event: CommonEventEntity): Long

    suspend fun deleteEvents(eventsIds: ArrayList<Long>)

    suspend fun markEventsSent(eventsIds: ArrayList<Long>)

    suspend fun updateEvents(eventsIds: ArrayList<CommonEventEntity>)

    suspend fun updateEvent(eventsIds: CommonEventEntity)

    /**
     * Takes a batch of events, flags the returned copies as sent and marks their ids as sent.
     */
    suspend fun deleteOldEvents(offset: Int): List<CommonEventEntity> {
        // The offset is used as the batch limit; only the returned copies carry isSent, while ids
        // are marked separately.
        val events = takeEventsBatch(offset).map { it.copy(isSending = true) }
        markEventsSent(events.mapTo(ArrayList(events.size)) { it.eventId })
        return events
    }

    /**
     * While the queue holds [retries] or more events, deletes the oldest ones, then adds [eventEntity].
     * Returns how many deleted events there were per session id.
     */
    suspend fun updateEventRetries(eventEntity: CommonEventEntity, retries: Int): HashMap<String, Int> {
        val removed = HashMap<String, Int>()
        // With 10 events and retries 5, overflow is 6, so six oldest-event fetches run.
        val overflow = getEventsCount() - (retries - 1)
        if (overflow > 0) {
            repeat(abs(overflow)) {
                // A null result adds nothing to the per-session tally but still uses up one
                // repetition.
                getOldestEvent()?.let { oldest ->
                    val key = oldest.event.meta.session.sid
                    removed[key] = (removed[key] ?: 0) + 1
                }
            }
        }
        // Added after the loop, even when nothing overflowed.
        addEvent(eventEntity)
        return removed
    }

    fun getEventCountFlow(): Flow<Int>

    /**
     * Fetches the oldest event and deletes it.
     */
    suspend fun getOldestEvent(): CommonEventEntity? {
        return fetchOldestEvent()?.also { deleteEvents(arrayListOf(it.eventId)) }
    }

    suspend fun fetchOldestEvent(): CommonEventEntity?

}
