/*
 * Adapts a SessionStore to SessionEventDao: sessions with removed events are mapped to domain
 * models when saved and back to data models when loaded.
 */
package ru.telvolin.analytics.sdk

import ru.telvolin.analytics.sdk.logger.Logger

internal class RemovedEventRepository(
    private val sessionWithRemovedEventDao: SessionStore
) : SessionEventDao {
    /**
     * Any Throwable from mapping or saving is caught and only logged, so callers cannot tell
     * whether the save happened.
     */
    override suspend fun insertSessionEvents(sessions: List<SessionWithRemovedEvent>) = try {
        sessionWithRemovedEventDao.saveSessions(sessions.map(::toDomainModel))
    } catch (e: Throwable) {
        Logger.v("SESSION", "RemovedEvents remove by id error:$e")
    }

    override suspend fun loadSessionEvents(): List<SessionWithRemovedEvent> = try {
        // Any failure yields an empty list instead.
        sessionWithRemovedEventDao.loadAllSessions().map(::toDataModel)
    } catch (e: Throwable) {
        Logger.v("SESSION", "RemovedEvents get all error:$e")
        emptyList()
    }
}
