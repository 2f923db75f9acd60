/*
 * Adapts an EventDao2 to the EventDao interface, copying EmitterEvent fields to and from
 * CommonEventEntity one by one. Failures in the store are absorbed: reads fall back to an empty
 * list or zero, and writes are dropped without a signal. Retry updates run under a mutex and pass
 * the per-session counts the store returns on to the SessionStore.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.telvolin.analytics.sdk.logger.Logger

  internal class EventsCache(
  commonEventDao: EventDao2, sessionWithRemovedEventDao: SessionStore
) : EventDao {

  private val eventDao: EventDao2 = commonEventDao
  private val sessionDao = sessionWithRemovedEventDao

  /**
   * Serializes updateAttemptNumber calls, so one retry update and its session count writes do not
   * interleave with another's.
   */
  private val mutex = Mutex()

  override suspend fun loadBatch(batchSize: Int): List<EmitterEvent> {
    return try {
      eventDao.takeEventsBatch(batchSize).map { entity ->
        EmitterEvent(
          entity.event,
          entity.eventId,
          entity.attemptNumber,
          entity.isSending
        )
      }
    } catch (e: Throwable) {
      // Any failure in the query or the mapping is logged and turned into an empty batch.
      Logger.e("EVENTS_CACHE", "Parse error", e)
      emptyList()
    }
  }

  override suspend fun deleteEvents(ids: ArrayList<Long>) {
    // runCatching swallows failures, so the caller never learns whether the rows were removed.
    runCatching {
      eventDao.deleteEvents(ids)
    }
  }

  override suspend fun insertEvents(events: List<EmitterEvent>) {
    runCatching {
      eventDao.updateEvents(ArrayList(events.map {
        CommonEventEntity(
          it.event,
          it.eventId,
          it.attemptNumber,
          it.isSending
        )
      }))
    }
  }

  override suspend fun clearEvents() {
    runCatching {
      eventDao.getEventsCount()
    }
  }

  override suspend fun updateAttemptNumber(event: EmitterEvent, attemptNumber: Int) {
    runCatching {
      mutex.withLock {
        val removedSessionCounts = eventDao.updateEventRetries(
          CommonEventEntity(event.event, event.eventId, event.attemptNumber, event.isSending),
          attemptNumber
        )
        // Each pair maps a session id to a count; for example, two affected sessions give two
        // updateCount calls.
        removedSessionCounts.forEach { (sessionId, count) ->
          sessionDao.updateCount(sessionId, count)
        }
      }
    }
  }

  override fun observeCount(): Flow<Int> {
    return eventDao.getEventCountFlow()
      .catch { emit(0) } // falls back to zero when the query fails
  }

  override suspend fun countEvents(): Int {
    return try {
      eventDao.getEventsCount()
    } catch(e: Throwable) {
      Logger.e("EVENTS_CACHE", "Can't count events", e)
      // Falls back to zero, as observeCount does.
      0
    }
  }
}
