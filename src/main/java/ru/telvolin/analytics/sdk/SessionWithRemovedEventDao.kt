/*
 * Implements SessionStore over Room for the session_with_removed_event table. Every read and write
 * runs through CoroutinesRoom, so callers suspend instead of blocking. The task objects receive
 * this DAO and so can reach its public database and adapter fields. updateCount and saveSessions
 * run the interface's default bodies inside withTransaction, so their steps commit or roll back
 * together.
 */
package ru.telvolin.analytics.sdk

import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import java.util.concurrent.Callable
import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase

internal class SessionWithRemovedEventDao(database: AnalyticsDatabase) : SessionStore {
    @JvmField val database: RoomDatabase = database
    @JvmField val insertionAdapter = SessionRemovedEventInsertAdapter(database)
    @JvmField val deletionAdapter = SessionRemovedEventDeleteAdapter(database)

    override suspend fun updateCount(sessionId: String, removedEventCount: Int) =
        database.withTransaction { super.updateCount(sessionId, removedEventCount) }

    /**
     * acquire takes a statement from Room's pool sized for one argument. The false flag runs the
     * query outside a transaction, and the CancellationSignal lets cancelling the coroutine stop
     * the query.
     */
    override suspend fun loadSession(sessionId: String): SessionWithRemovedEventEntity? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM session_with_removed_event WHERE sessionId =?", 1)
        if (sessionId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, sessionId)
        }
        val signal = CancellationSignal()
        return CoroutinesRoom.execute(database, false, signal, SessionFirstQueryTask(this, query))
    }

    override suspend fun saveSessions(sessions: List<SessionWithRemovedEventEntity>) =
        database.withTransaction { super.saveSessions(sessions) }

    /**
     * Runs in a transaction (true). It differs from saveMergedSession only in using the insert
     * task instead of the upsert task.
     */
    override suspend fun saveSession(session: SessionWithRemovedEventEntity) =
        CoroutinesRoom.execute(database, true, SessionInsertTask(this, session))

    override suspend fun saveMergedSession(session: SessionWithRemovedEventEntity) =
        CoroutinesRoom.execute(database, true, SessionUpsertTask(this, session))

    override suspend fun loadAllSessions(): List<SessionWithRemovedEventEntity> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM session_with_removed_event", 0)
        val signal = CancellationSignal()
        return CoroutinesRoom.execute(database, false, signal, SessionQueryTask(this, query))
    }

    /**
     * Deletes all rows in one transaction without the deletion adapter. use() closes the compiled
     * statement even if the delete throws.
     */
    override suspend fun clearSessions() {
        CoroutinesRoom.execute(database, true, Callable {
            database.compileStatement("DELETE FROM session_with_removed_event").use { it.executeUpdateDelete() }
        })
    }
}
