/*
 * Stores error events through a DAO and keeps them in step with a cache of crash files. DAO
 * failures are swallowed: writes do nothing, reads give null or an empty list, and the count flow
 * falls back to 0. Events are copied field by field into EventEntity2 and back. Changes to attempt
 * number or sending state re-save the whole event through update.
 */
package ru.telvolin.analytics.sdk.emitter.repositories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import ru.telvolin.analytics.sdk.crashes.files.CachedCrashesSource
import ru.telvolin.analytics.sdk.emitter.dao.CommonEventsDao
import ru.telvolin.analytics.sdk.emitter.entities.EventEntity2
import ru.telvolin.analytics.sdk.emitter.model.Event
import ru.telvolin.analytics.sdk.logger.Logger

internal class ErrorEventsRepositoryImpl(
    private val errorEventDao: CommonEventsDao,
    private val cachedCrashesSource: CachedCrashesSource
) : ErrorEventsRepository {

    override suspend fun addEvent(event: Event, maxRecordsCount: Int) {
        runCatching {
            // The crash key is taken out of the payload; its cached crash is dropped once the event is stored
            val crashUUID = event.payload.payload.params["ma_cr_fn"] as? String
            if (crashUUID != null) {
                event.payload.payload.params.remove("ma_cr_fn")
            }
            val insertResult = errorEventDao.insert(
                EventEntity2(event.payload, event.id, event.attemptNumber, event.isSending),
                maxRecordsCount
            )
            // The cached crash is removed only if the insert returns a non-negative result; if the
            // insert throws, runCatching skips this step and the crash stays cached.
            if (insertResult >= 0 && crashUUID.isNullOrEmpty().not()) {
                cachedCrashesSource.remove(crashUUID!!)
            }
        }
    }

    override suspend fun removeEventById(id: Long) {
        runCatching {
            errorEventDao.deleteById(id)
        }
    }

    /**
     * Returns null both when no row has this id and when the DAO call fails, so callers cannot
     * tell the two apart.
     */
    suspend fun getEventById(id: Long): Event? {
        return runCatching {
            errorEventDao.getEventById(id)?.let {
                Event(it.payload, it.id, it.attemptNumber, it.isSending)
            }
        }.getOrNull()
    }

    override fun getNotSendEventsCountFlow(): Flow<Int> {
        // After an upstream error the flow emits 0 once and then completes, so no further counts
        // arrive.
        return errorEventDao.getNotSendEventsCount().catch {
            emit(0)
        }
    }

    override suspend fun resetStatusSending() {
        runCatching {
            errorEventDao.resetSendingStatus()
        }
    }

    override suspend fun getNotSentEvents(): List<Event> {
        return runCatching {
            errorEventDao.getNotSentEvents().map {
                Event(it.payload, it.id, it.attemptNumber, it.isSending)
            }
        }.getOrElse {
            emptyList()
        }
    }

    override suspend fun updateEventAttemptNumber(id: Long) {
        // For example, a stored event with attempt 2 is saved with attempt 3 and isSending false;
        // an unknown id is only logged.
        val event = getEventById(id)
        if (event != null) {
            update(event.copy(attemptNumber = event.attemptNumber + 1, isSending = false))
        } else {
            Logger.error(TAG, "Event with id:$id not found")
        }
    }

    override suspend fun updateSendingStatusForEvents(events: List<Event>): List<Event> {
        // Every event is marked not sending, one update call each, and the updated copies are
        // returned in input order.
        return events.map { updateSendingStatusForEvent(it, false) }
    }

    override suspend fun updateSendingStatusForEvent(event: Event, state: Boolean): Event {
        val updatedEvent = event.copy(isSending = state)
        update(updatedEvent)
        return updatedEvent
    }

    suspend fun update(event: Event) {
        runCatching {
            errorEventDao.update(
                EventEntity2(event.payload, event.id, event.attemptNumber, event.isSending)
            )
        }
    }

    companion object {
        /**
         * The tag comes from the interface name, not from this implementation class.
         */
        @JvmField
        val TAG = ErrorEventsRepository::class.java.simpleName
    }
}
