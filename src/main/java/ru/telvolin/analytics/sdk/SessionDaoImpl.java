package ru.telvolin.analytics.sdk;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase;

public final class SessionDaoImpl implements SessionDao {

    @Override
    public final Object insertSession(SessionEntity session, SessionDaoContinuation continuation) {
        return androidx.room.c_2.c(this.database, new SessionInsertCallable(this, session), continuation);
    }

    @Override
    public final Object getLatestSession(SessionDaoContinuation continuation) {
        // At most one row: the session with the highest sessionIndex, or none when the table is
        // empty.
        androidx.room.v_2 statement = androidx.room.v_2.c(0, "SELECT * FROM session ORDER BY sessionIndex DESC LIMIT 1");
        // Each call gets its own cancellation signal.
        CancellationSignal cancellationSignal = new CancellationSignal();
        return androidx.room.c_2.b(this.database, cancellationSignal, new SessionQueryCallable(this, statement), continuation);
    }

    public SessionDaoImpl(AnalyticsDatabase database) {
        this.database = database;
        this.insertionAdapter = new SessionInsertAdapter(database);
        // This instance is not stored in any field.
        new DeleteSessionStatement(database);
    }

    public final RoomDatabase database;

    public final SessionInsertAdapter insertionAdapter;
}
