/*
 * Maps session and session-config rows from the DAOs to domain objects. Each call contains its own
 * failures: reads fall back to null or an empty list, and writes are silently dropped.
 */
package ru.telvolin.analytics.sdk.session

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import ru.telvolin.analytics.sdk.session.data.dao.SessionConfigDao
import ru.telvolin.analytics.sdk.session.data.dao.SessionDao
import ru.telvolin.analytics.sdk.session.data.entities.SessionConfigEntity
import ru.telvolin.analytics.sdk.session.data.model.Session
import ru.telvolin.analytics.sdk.session.mappers.SessionMapper

internal class SessionRepositoryImpl(
    private val sessionDao: SessionDao,
    private val sessionConfigDao: SessionConfigDao,
) : SessionRepository {

    /**
     * After an upstream error, the flow emits one null and then completes, so no later config
     * changes arrive; a missing row also maps to null.
     */
    override fun getSessionConfigurationFlow(): Flow<SessionConfig?> {
        return sessionConfigDao.getConfigFlow()
            .map { entity -> entity?.let { SessionConfig(it.timeoutMillis, it.sendInterval, it.maxSize) } }
            .catch {
                emit(null)
            }
    }

    /**
     * Null means either no active session or a failed query or mapping; callers cannot tell which.
     */
    override suspend fun getActiveNewestSession(): Session? =
        runCatching { sessionDao.getActiveNewest()?.let { SessionMapper.toSession(it) } }.getOrNull()

    override suspend fun getNewestSession(): Session? =
        runCatching { sessionDao.getNewest()?.let { SessionMapper.toSession(it) } }.getOrNull()

    override suspend fun updateSessionConfiguration(config: SessionConfig) {
        // A failed write is swallowed, so the caller gets no sign that the config was not stored.
        runCatching { sessionConfigDao.updateConfig(SessionConfigEntity(config.timeoutMillis, config.sendInterval, config.maxSize)) }
    }

    override suspend fun updateSession(session: Session) {
        runCatching { sessionDao.update(SessionMapper.toEntity(session)) }
    }

    override suspend fun addSession(session: Session) {
        runCatching { sessionDao.insert(SessionMapper.toEntity(session)) }
    }

    /**
     * A failure yields an empty list, the same result as having no active sessions.
     */
    override suspend fun getAllActiveSessions(): List<Session> =
        runCatching { sessionDao.getAllActive().map { SessionMapper.toSession(it) } }.getOrElse { emptyList() }

}
