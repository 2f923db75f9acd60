/*
 * Adapts an ErrorEventDao to the EventStorage interface by converting EmitterEvent values to and
 * from ErrorEventEntity field by field. Every operation catches any Throwable. Writes then do
 * nothing, and reads fall back to an empty list or zero, with some failures logged under
 * "ERRORS_CACHE". Updating an attempt number also takes a crash fingerprint out of the event
 * content. After the save, it asks CachedCrashesSource to delete the matching cached file.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import ru.telvolin.analytics.sdk.logger.Logger

internal class ErrorEventRepositoryImpl(
    private val errorEventDao: ErrorEventDao,
    private val cachedCrashesSource: CachedCrashesSource,
): EventStorage {

    /**
     * If any step fails, the whole batch is dropped without a log.
     */
    override suspend fun insertEvents(events: List<EmitterEvent>) {
        try {
            val eventEntity = events.map {
                ErrorEventEntity(it.event, it.eventId, it.attemptNumber, it.isSending)
            }
            errorEventDao.saveEventsBatch(eventEntity)
        } catch (_: Throwable) {
        }
    }

    /**
     * A failed read returns an empty list, so callers see the same result as an empty store.
     */
    override suspend fun loadAllEvents(): List<EmitterEvent> {
        return try {
            errorEventDao.loadEventsForSending().map {
                EmitterEvent(
                    it.event,
                    it.eventId,
                    it.attemptNumber,
                    it.isSending
                )
            }
        } catch (e: Throwable) {
            Logger.e("ERRORS_CACHE", "parse error", e)
            return emptyList()
        }
    }

    override suspend fun deleteEvents(events: ArrayList<Long>) {
        try {
            errorEventDao.deleteEvents(events)
        } catch (_: Throwable) {
        }
    }

    /**
     * If the DAO flow throws, catch emits a single 0 and the flow then completes, so observers get
     * no further counts.
     */
    override fun observeCount(): Flow<Int> = errorEventDao.eventCountFlow.catch { emit(0) }

    override suspend fun countEvents(): Int {
        return try {
            errorEventDao.getEventCount()
        } catch (e: Throwable) {
            Logger.e("ERRORS_CACHE", "Can't count errors", e)
            0
        }
    }

    override suspend fun clearEvents() {
        try {
            errorEventDao.clearEvents()
        } catch (_: Throwable) {
        }
    }

    /**
     * The Int attempt number is widened to Long for the entity.
     */
    override suspend fun updateAttemptNumber(event: EmitterEvent, attemptNumber: Int) {
        try {
            // The crash fingerprint is taken out of the params before saving and passed on once the update succeeded
            val fingerprint = event.event.mmEvent.contentObject["ma_cr_fn"] as? String
            if (fingerprint != null) {
                // The key is removed from the caller's own map, so it stays removed even if the
                // save below throws.
                event.event.mmEvent.contentObject.remove("ma_cr_fn")
            }
            val updatedCount = errorEventDao.saveEvent(
                ErrorEventEntity(
                    event.event,
                    event.eventId,
                    attemptNumber.toLong(),
                    event.isSending
                )
            )
            // A fingerprint that is an empty string is still stripped from the params but deletes
            // no file.
            if (updatedCount >= 0 && !fingerprint.isNullOrEmpty()) {
                cachedCrashesSource.deleteFile(fingerprint)
            }
        } catch (_: Throwable) {
        }
    }
}
