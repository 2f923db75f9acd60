package ru.telvolin.analytics.sdk

/**
 * Хранилище сессий.
 */
internal interface SessionStore {
    /**
     * Прибавляет [removedCount] к счётчику удалённых событий сессии [sessionId].
     * Если сессии нет в БД, сохраняет новую сессию со счётчиком [removedCount].
     */
    suspend fun updateCount(sessionId: String, removedCount: Int) {
        // A null result means the session is not stored yet. Any other result adds to the stored
        // counter.
        val s = loadSession(sessionId);
        if (s == null) { //сессии нет в БД. Вставляем
            // Only sessionId and countRemoved are set; sessionIndex keeps the entity's default.
            saveSession(SessionWithRemovedEventEntity(sessionId = sessionId, countRemoved = removedCount));
        } else {
            // Keeps the stored sessionIndex. For example, a stored count of 3 plus removedCount 2
            // saves 5.
            saveSession(SessionWithRemovedEventEntity(sessionId = s.sessionId, sessionIndex = s.sessionIndex, countRemoved = s.countRemoved + removedCount))
        }
    }

    suspend fun loadSession(sessionId: String): SessionWithRemovedEventEntity?

    /**
     * Для каждой сессии из списка, найденной в БД: если счётчик countRemoved в БД больше —
     * сохраняет сессию с разницей счётчиков, иначе сохраняет найденную сессию через [saveMergedSession].
     * Сессии, которых нет в БД, пропускаются.
     */
    suspend fun saveSessions(sessions: List<SessionWithRemovedEventEntity>) {
        // An empty list returns without loading anything.
        var i = sessions.iterator()
        if (i.hasNext()) {
            var session = i.next()
            var result = loadSession(session.sessionId); //найти в БД
            while(true) {
                if (result != null) { //в БД сессия найдена
                    // For example, stored 5 and passed 2 saves 3. Stored 2 and passed 5 gives -3,
                    // so the stored session goes to saveMergedSession unchanged.
                    val diff = result.countRemoved.minus(session.countRemoved)
                    if (diff > 0) { //в БД счётчик больше, чем в переданной сессии
                        saveSession(SessionWithRemovedEventEntity(result.sessionId, result.sessionIndex, diff)); //сохранить в БД разницу счётчиков
                    } else {
                        saveMergedSession(result);
                    }
                }
                // The break comes after the current session is handled, so every session is loaded
                // exactly once.
                if (!i.hasNext()) break
                session = i.next()
                result = loadSession(session.sessionId)
            }
        }
    }

    suspend fun saveSession(session: SessionWithRemovedEventEntity)

    suspend fun saveMergedSession(session: SessionWithRemovedEventEntity)

    suspend fun loadAllSessions(): List<SessionWithRemovedEventEntity>

    suspend fun clearSessions()
}
