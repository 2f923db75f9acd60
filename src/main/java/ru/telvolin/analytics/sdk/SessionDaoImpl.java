/*
 * Room DAO for the session table: inserts go through SessionInsertCallable and reads through
 * SessionQueryCallable, both dispatched by CoroutinesRoom so that they suspend the caller.
 */
package ru.telvolin.analytics.sdk;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import kotlin.coroutines.Continuation;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class SessionDaoImpl implements SessionDao {

    @Override
    public final Object insertSession(SessionEntity session, Continuation continuation) {
        // The true flag asks Room to run the insert in a transaction.
        return androidx.room.CoroutinesRoom.Companion.execute(this.database, true, new SessionInsertCallable(this, session), continuation);
    }

    @Override
    public final Object getLastSession(Continuation continuation) {
        // Ordering by sessionIndex descending with LIMIT 1 returns the session with the highest
        // index, or no row when the table is empty.
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM session ORDER BY sessionIndex DESC LIMIT 1", 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        // The read is not run in a transaction; the cancellation signal lets Room cancel it if the
        // coroutine is cancelled.
        return androidx.room.CoroutinesRoom.Companion.execute(this.database, false, cancellationSignal, new SessionQueryCallable(this, statement), continuation);
    }

    public SessionDaoImpl(AnalyticsDatabase database) {
        this.database = database;
        this.insertionAdapter = new SessionInsertAdapter(database);
        new DeleteSessionStatement(database);
    }

    public final RoomDatabase database;

    public final SessionInsertAdapter insertionAdapter;
}
