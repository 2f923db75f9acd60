package ru.telvolin.analytics.sdk

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.room.withTransaction
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable
import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase

/**
 * Room DAO for the error_events table. Every write runs through CoroutinesRoom with inTransaction
 * set, so each call commits or rolls back as a whole.
 */
internal class ErrorEventDao(database: AnalyticsDatabase) : EventDao {
    internal val database: RoomDatabase = database
    internal val converter = EventSerializer()
    internal val insertAdapter: ErrorEventInsertAdapter
    internal val deleteAdapter: ErrorEventUpdateAdapter
    internal val updateAdapter: ResetSendingStatement
    internal val clearQuery: DeleteOldestErrorEventStatement
    private val deleteQueryMews: ErrorEventsDeleteStatement

    init {
        this.insertAdapter = ErrorEventInsertAdapter(this, database)
        this.deleteAdapter = ErrorEventUpdateAdapter(this, database)
        this.updateAdapter = ResetSendingStatement(database)
        this.clearQuery = DeleteOldestErrorEventStatement(database)
        this.deleteQueryMews = ErrorEventsDeleteStatement(database)
    }

    override suspend fun markSent(ids: ArrayList<Long>): Unit =
        CoroutinesRoom.execute(database, true, MarkSentCallable(this, ids))

    override suspend fun loadEvents(): List<ErrorEventEntity> {
        // Rows already marked as sending are skipped, and ascending id returns the oldest events
        // first.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM error_events WHERE is_sending = 0 ORDER BY id ASC", 0)
        // This read runs outside a transaction, and cancelling the coroutine cancels the query
        // through the signal.
        return CoroutinesRoom.execute(database, false, CancellationSignal(), LoadEventsCallable(this, _statement))
    }

    // реализация интерфейса по умолчанию, выполняется в транзакции
    override suspend fun retryEvent(
        event: ErrorEventEntity,
        newDelaySec: Int
    ): Unit = database.withTransaction { super@ErrorEventDao.retryEvent(event, newDelaySec) }

    override suspend fun deleteEvent(events: ArrayList<ErrorEventEntity>): Unit =
        CoroutinesRoom.execute(database, true, DeleteEventsCallable(this, events))

    override suspend fun clearEvents(): Long =
        CoroutinesRoom.execute(database, true, ClearEventsCallable(this))

    override suspend fun deleteOldestEvent(): Unit =
        CoroutinesRoom.execute(database, true, DeleteOldestEventCallable(this))

    override suspend fun saveEvent(event: ErrorEventEntity): Long =
        CoroutinesRoom.execute(database, true, SaveEventCallable(this, event))

    override suspend fun saveEvents(events: ArrayList<ErrorEventEntity>): Unit =
        CoroutinesRoom.execute(database, true, SaveEventsCallable(this, events))

    // реализация интерфейса по умолчанию, выполняется в транзакции
    override suspend fun countEvents(): Int =
        database.withTransaction { super@ErrorEventDao.countEvents() }

    override suspend fun getEventCount(): Int {
        val _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM error_events", 0)
        // Counts all rows, including those being sent, unlike eventCountFlow.
        return CoroutinesRoom.execute(database, false, CancellationSignal(), EventCountCallable(this, _statement))
    }

    override fun eventCountFlow(): Flow<Int?> {
        val _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM error_events WHERE is_sending = 0", 0)
        // Re-runs the query and emits again each time a write invalidates error_events.
        return CoroutinesRoom.createFlow(database, false, arrayOf("error_events"), object : Callable<Int?> {
            public override fun call(): Int? {
                val _cursor = DBUtil.query(database, _statement, false, null)
                try {
                    var _result: Int?
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null
                        } else {
                            _result = _cursor.getInt(0)
                        }
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            // Every re-run of the flow reuses the statement, so it is released only when the
            // callable is collected.
            protected fun finalize() {
                _statement.release()
            }
        })
    }
}
