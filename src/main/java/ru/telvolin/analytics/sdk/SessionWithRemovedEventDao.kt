package ru.telvolin.analytics.sdk

import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.room.c_2
import androidx.room.v_2
import androidx.room.withTransaction
import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase

internal class SessionWithRemovedEventDao(database: AnalyticsDatabase) : SessionStore {
    val db: RoomDatabase = database
    val insertionAdapter = SessionInsertionAdapter(database)
    val updateAdapter = SessionUpdateAdapter(database)

    /**
     * The SessionStore default body runs in one Room transaction, so it commits or rolls back as a
     * whole.
     */
    override suspend fun updateCount(sessionId: String, removedEventCount: Int) =
        db.withTransaction { super.updateCount(sessionId, removedEventCount) }

    override suspend fun loadSession(sessionId: String?): SessionWithRemovedEventEntity? {
        val query = v_2.c(1, "SELECT * FROM session_with_removed_event WHERE sessionId =?")
        // SQL "=" never matches NULL, so a null sessionId finds no row.
        if (sessionId == null) {
            query.E0(1)
        } else {
            query.w(1, sessionId)
        }
        val signal = CancellationSignal()
        return c_2.b(db, signal, LoadSessionCallable(this, query))
    }

    /**
     * Like updateCount, the whole batch goes through one Room transaction rather than one per
     * session.
     */
    override suspend fun saveSessions(sessions: ArrayList<SessionWithRemovedEventEntity>) =
        db.withTransaction { super.saveSessions(sessions) }

    override suspend fun saveSession(session: SessionWithRemovedEventEntity) =
        c_2.c(db, SaveSessionCallable(this, session))

    override suspend fun saveMergedSession(session: SessionWithRemovedEventEntity) =
        c_2.c(db, SaveMergedSessionCallable(this, session))

    override suspend fun loadAllSessions(): List<SessionWithRemovedEventEntity> {
        val query = v_2.c(0, "SELECT * FROM session_with_removed_event")
        val signal = CancellationSignal()
        return c_2.b(db, signal, LoadAllSessionsCallable(this, query))
    }
}
