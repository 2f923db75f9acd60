/*
 * Room access to the common_events queue. Events are inserted and read oldest-first in batches of
 * unsent rows. They are flagged with is_sending = 1 while in flight and deleted by id afterwards.
 * resetSendingEvents clears every flag, so flagged rows become pending again.
 */
package ru.telvolin.analytics.sdk

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import java.util.ArrayList

/**
 * Common events queue dao (Data access object)
 */
@Dao
internal interface CommonEventDao : EventDao2 {
    /**
     * Insert event into events queue
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun addEvent(event: CommonEventEntity): Long

    @Update
    override suspend fun updateEvent(event: CommonEventEntity)

    @Query("DELETE FROM common_events WHERE id IN (:eventIds)")
    override suspend fun deleteEvents(eventIds: ArrayList<Long>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun updateEvents(events: ArrayList<CommonEventEntity>)

    /**
     * Skips flagged rows. For example, with ids 5 to 9 where 6 is flagged, a batch of 3 returns 5,
     * 7 and 8.
     */
    @Query("SELECT * FROM common_events WHERE is_sending = 0 ORDER BY id ASC LIMIT :eventsBatchSize")
    override suspend fun takeEventsBatch(eventsBatchSize: Int): List<CommonEventEntity>

    @Query("UPDATE common_events SET is_sending = 0")
    suspend fun resetSendingEvents()

    /**
     * Mark events as being sent
     * @param ids list of ids of events
     */
    @Query("UPDATE common_events SET is_sending = 1 WHERE id IN (:ids)")
    override suspend fun markEventsSent(ids: ArrayList<Long>)

    /**
     * Counts only pending rows, unlike getEventsCount, which also counts flagged rows.
     */
    @Query("SELECT COUNT(*) FROM common_events WHERE is_sending = 0")
    override fun getEventCountFlow(): Flow<Int>

    /**
     * Returns null on an empty table, because MIN(id) is then NULL and matches no row.
     */
    @Query("SELECT * FROM common_events WHERE id = (SELECT MIN(id) FROM common_events)")
    override suspend fun fetchOldestEvent(): CommonEventEntity?

    @Query("SELECT COUNT(*) FROM common_events")
    override suspend fun getEventsCount(): Int
}
