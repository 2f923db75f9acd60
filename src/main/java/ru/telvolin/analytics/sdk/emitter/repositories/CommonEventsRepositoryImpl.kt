/*
 * Stores analytics events through CommonEventDao, converting each Event to and from EventEntity,
 * with attemptNumber kept in the entity's timestamp field. Every DAO call is guarded: writes drop
 * their failures, and reads fall back to an empty list, null or a count of 0. Attempt and status
 * changes go through update, which rewrites the whole row from a copied Event.
 */
package ru.telvolin.analytics.sdk.emitter.repositories

import android.annotation.SuppressLint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import ru.telvolin.analytics.sdk.emitter.dao.CommonEventDao
import ru.telvolin.analytics.sdk.emitter.entities.EventEntity
import ru.telvolin.analytics.sdk.emitter.model.Event
import ru.telvolin.analytics.sdk.logger.LoggerProvider

internal class CommonEventsRepositoryImpl(
    private val commonEventDao: CommonEventDao,
) : CommonEventsRepository {

    override suspend fun addEvent(
        event: Event,
        maxCount: Int,
    ) {
        runCatching {
            // maxCount is passed to the DAO unchanged, and a failed insert is discarded, so the
            // caller cannot tell whether the event was stored.
            commonEventDao.insertEvent(
                event = EventEntity(
                    id = event.id,
                    payload = event.payload,
                    timestamp = event.attemptNumber,
                    sent = event.sent,
                ),
                maxCount = maxCount
            )
        }
    }

    override fun getNotSendEventsCountFlow(): Flow<Int> {
        // If the DAO flow throws, 0 is emitted once and the flow then completes, so collectors
        // stop receiving later counts.
        return commonEventDao.getNotSendEventsCountFlow().catch { emit(0) }
    }

    @SuppressLint("CatchGeneralException")
    override suspend fun resetStatusSending() {
        runCatching {
            commonEventDao.resetStatusSending()
        }
    }

    @SuppressLint("CatchGeneralException")
    override suspend fun getNotSentEventsPageLimit(limit: Int): List<Event> {
        return try {
            commonEventDao.getNotSentEventsPageLimit(limit).map {
                Event(
                    id = it.id,
                    payload = it.payload,
                    attemptNumber = it.timestamp,
                    sent = it.sent
                )
            }
        } catch (e: Throwable) {
            emptyList()
        }
    }

    @SuppressLint("CatchGeneralException")
    override suspend fun updateEventAttemptNumber(id: Long) {
        // Read then write: an event found with attemptNumber 2 is saved with 3 and sent reset to
        // false. A missing row and a failed read both reach the log branch instead.
        getEventById(id)?.let {
            update(it.copy(attemptNumber = it.attemptNumber + 1, sent = false))
        } ?: LoggerProvider.getLogger().log(logTag = TAG, tst = "Event with id:$id not found")
    }

    @SuppressLint("CatchGeneralException")
    override suspend fun setStatusSentForEvent(event: Event, isSent: Boolean): Event {
        // The copy is returned even when update fails, so the result may differ from the stored
        // row.
        return event.copy(sent = isSent).also { update(it) }
    }

    override suspend fun setStatusSentForEvents(events: List<Event>): List<Event> {
        // Each event is stored with sent set to false, one update per event, and the returned list
        // holds those copies.
        return events.map { event ->
            setStatusSentForEvent(event, false)
        }
    }

    @SuppressLint("CatchGeneralException")
    suspend fun getEventById(id: Long): Event? {
        return try {
            return commonEventDao.getEventById(id)?.let {
                Event(
                    id = it.id,
                    payload = it.payload,
                    attemptNumber = it.timestamp,
                    sent = it.sent
                )
            }
        } catch (e: Throwable) {
            null
        }
    }

    @SuppressLint("CatchGeneralException")
    suspend fun update(event: Event) {
        runCatching {
            // The row is matched by event.id, and all four fields are overwritten.
            commonEventDao.updateEvent(
                EventEntity(
                    id = event.id,
                    payload = event.payload,
                    timestamp = event.attemptNumber,
                    sent = event.sent,
                )
            )
        }
    }

    @SuppressLint("CatchGeneralException")
    override suspend fun removeEventById(id: Long) {
        runCatching {
            commonEventDao.removeEventById(id)
        }
    }

    companion object {
        private val TAG = CommonEventsRepository::class.java.simpleName
    }
}
