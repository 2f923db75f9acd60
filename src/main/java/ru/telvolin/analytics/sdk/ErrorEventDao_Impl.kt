package ru.telvolin.analytics.sdk

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable
import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase

/**
 * Room DAO for the error_events table. Every write runs through CoroutinesRoom with inTransaction
 * set, so each call commits or rolls back as a whole.
 */
internal class ErrorEventDao_Impl(database: AnalyticsDatabase) : ErrorEventDao {
    @JvmField internal val database: RoomDatabase = database
    @JvmField internal val serializer = EventSerializer
    @JvmField internal val insertAdapter: ErrorEventInsertAdapter
    @JvmField internal val deleteAdapter: ErrorEventUpdateAdapter
    @JvmField internal val updateAdapter: ResetSendingStatement
    @JvmField internal val clearQuery: DeleteOldestErrorEventStatement
    private val deleteQueryMews: ErrorEventsDeleteStatement

    init {
        this.insertAdapter = ErrorEventInsertAdapter(this, database)
        this.deleteAdapter = ErrorEventUpdateAdapter(this, database)
        this.updateAdapter = ResetSendingStatement(database)
        this.clearQuery = DeleteOldestErrorEventStatement(database)
        this.deleteQueryMews = ErrorEventsDeleteStatement(database)
    }

    override suspend fun markSent(eventIds: List<Long>) {
        CoroutinesRoom.execute(database, true, MarkErrorsSendingCallable(this, ArrayList(eventIds)))
    }

    override suspend fun deleteEvents(eventIds: List<Long>) {
        CoroutinesRoom.execute(database, true, DeleteErrorEventsByIdsCallable(this, ArrayList(eventIds)))
    }

    override suspend fun loadEvents(): List<ErrorEventEntity> {
        // Rows already marked as sending are skipped, and ascending id returns the oldest events
        // first.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM error_events WHERE is_sending = 0 ORDER BY id ASC", 0)
        // This read runs outside a transaction, and cancelling the coroutine cancels the query
        // through the signal.
        return CoroutinesRoom.execute(database, false, CancellationSignal(), EventsQueryCallable(this, _statement)) as List<ErrorEventEntity>
    }



    /** Errors left marked as sending (by a run that ended mid-send) are unmarked, to be sent again. */
    override suspend fun clearEvents() {
        CoroutinesRoom.execute(database, true, ClearEventsTask(this))
    }

    override suspend fun deleteOldestEvent() {
        CoroutinesRoom.execute(database, true, DeleteAllEventsCallable(this))
    }

    override suspend fun saveEvent(event: ErrorEventEntity): Long =
        CoroutinesRoom.execute(database, true, InsertAndReturnIdTask(this, event))

    override suspend fun saveEvents(newEvents: List<ErrorEventEntity>) {
        CoroutinesRoom.execute(database, true, EventBatchDeleteTask(this, ArrayList(newEvents)))
    }

    override suspend fun saveEventsBatch(newEvents: List<ErrorEventEntity>) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                insertAdapter.insert(newEvents)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }


    override suspend fun getEventCount(): Int {
        val _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM error_events", 0)
        // Counts all rows, including those being sent, unlike eventCountFlow.
        return CoroutinesRoom.execute(database, false, CancellationSignal(), CountQueryCallable(this, _statement)) as Int? ?: 0
    }

    override val eventCountFlow: Flow<Int> get() {
        val _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM error_events WHERE is_sending = 0", 0)
        // Re-runs the query and emits again each time a write invalidates error_events.
        return CoroutinesRoom.createFlow(database, false, arrayOf("error_events"), object : Callable<Int?> {
            public override fun call(): Int? {
                val _cursor = query(database, _statement, false, null)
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
        }).map { it ?: 0 }
    }
}
