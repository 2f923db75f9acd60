package ru.telvolin.analytics.sdk

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase

/** Room implementation of [CommonEventDao] over the `common_events` table. */
internal class CommonEventDao_Impl(analyticsDatabase: AnalyticsDatabase) : CommonEventDao {
    @JvmField val database: RoomDatabase = analyticsDatabase
    @JvmField val insertAdapter = CommonEventInsertAdapter(this, analyticsDatabase)
    @JvmField val deleteAdapter = EventDeleteAdapter(analyticsDatabase)
    @JvmField val batchAdapter = EventUpdateAdapter(this, analyticsDatabase)
    @JvmField val clearStatement = DeleteAllEventsStatement(analyticsDatabase)
    private val resetSendingStatement = UpdateSendingStatement(analyticsDatabase)

    override suspend fun addEvent(event: CommonEventEntity): Long =
        CoroutinesRoom.execute(database, true, InsertEventCallable(this, event)) as Long

    override suspend fun updateEvent(event: CommonEventEntity) {
        CoroutinesRoom.execute(database, true, HandleMultipleCallable(this, arrayListOf(event)))
    }

    override suspend fun deleteEvents(eventIds: ArrayList<Long>) {
        CoroutinesRoom.execute(database, true, DeleteCommonEventsCallable(this, eventIds))
    }

    override suspend fun updateEvents(events: ArrayList<CommonEventEntity>) {
        CoroutinesRoom.execute(database, true, HandleMultipleCallable(this, events))
    }

    override suspend fun takeEventsBatch(eventsBatchSize: Int): List<CommonEventEntity> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM common_events WHERE is_sending = 0 ORDER BY id ASC LIMIT ?", 1)
        statement.bindLong(1, eventsBatchSize.toLong())
        return CoroutinesRoom.execute(database, false, CancellationSignal(), ErrorEventsQueryTask(this, statement))
    }

    override suspend fun resetSendingEvents() {
        CoroutinesRoom.execute(database, true, Callable {
            val statement = resetSendingStatement.acquire()
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                resetSendingStatement.release(statement)
            }
        })
    }

    override suspend fun markEventsSent(ids: ArrayList<Long>) {
        CoroutinesRoom.execute(database, true, MarkEventsAsSendingCallable(this, ids))
    }

    override fun getEventCountFlow(): Flow<Int> {
        val statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM common_events WHERE is_sending = 0", 0)
        return CoroutinesRoom.createFlow(database, false, arrayOf("common_events"), Callable<Int> {
            query(database, statement, false, null).use { cursor ->
                if (cursor.moveToFirst()) cursor.getInt(0) else 0
            }
        })
    }

    override suspend fun fetchOldestEvent(): CommonEventEntity? {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM common_events WHERE id = (SELECT MIN(id) FROM common_events)", 0)
        return CoroutinesRoom.execute(database, false, CancellationSignal(), CommonEventLoader(this, statement)) as CommonEventEntity?
    }

    override suspend fun getEventsCount(): Int {
        val statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM common_events", 0)
        return CoroutinesRoom.execute(database, false, CancellationSignal(), IntQueryTask(this, statement)) ?: 0
    }
}
