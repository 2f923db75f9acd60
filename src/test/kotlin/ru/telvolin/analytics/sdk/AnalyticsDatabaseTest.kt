package ru.telvolin.analytics.sdk

import androidx.room.Room
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase

/** Events stored as protobuf blobs in the event database come back whole, and the sending mark gates batches. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsDatabaseTest {
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AnalyticsDatabase::class.java).build()

    @After
    fun close() = database.close()

    private fun event(name: String) = InternalEvent(
        mmEvent = InternalMMEvent(
            event = name,
            eventType = "log",
            contentObject = hashMapOf("screen" to "feed", "position" to 3L, "ok" to true, "none" to null),
        ),
        meta = InternalMeta(clientId = "client-1", session = InternalMetaSession(sid = "s-1", mc = 2)),
    )

    @Test
    fun commonEventsRoundTripAndSendingMark() = runBlocking {
        val dao = database.commonEventDao()
        val open = event("open")
        val tap = event("tap")
        val first = dao.addEvent(CommonEventEntity(open, 0, 0, false))
        val second = dao.addEvent(CommonEventEntity(tap, 0, 1, false))

        assertEquals(
            listOf(CommonEventEntity(open, first, 0, false), CommonEventEntity(tap, second, 1, false)),
            dao.takeEventsBatch(10),
        )

        dao.markEventsSent(arrayListOf(first))
        assertEquals(listOf("tap"), dao.takeEventsBatch(10).map { it.event.mmEvent.event })
        dao.resetSendingEvents()
        assertEquals(2, dao.takeEventsBatch(10).size)

        dao.deleteEvents(arrayListOf(first))
        assertEquals(1, dao.getEventsCount())
        assertEquals("tap", dao.fetchOldestEvent()!!.event.mmEvent.event)
    }

    @Test
    fun aFullQueueDropsItsOldestEventsAndCountsThemUnderTheirSession() = runBlocking {
        val cache = EventsCache(database.commonEventDao(), database.sessionWithRemovedEventDao())
        for (name in listOf("e1", "e2", "e3", "e4")) cache.updateAttemptNumber(EmitterEvent(event(name)), 3)
        assertEquals(listOf("e2", "e3", "e4"), cache.loadBatch(10).map { it.event.mmEvent.event })
        assertEquals(1, database.sessionWithRemovedEventDao().loadSession("s-1")?.countRemoved)
    }

    @Test
    fun errorEventsKeepOnlyTheNewestWithinTheLimit() = runBlocking {
        val dao = database.errorEventDao()
        for (name in listOf("e1", "e2", "e3")) dao.saveEventWithLimit(ErrorEventEntity(event(name), 0, 0, false), 2)
        val sending = dao.loadEventsForSending()
        assertEquals(listOf("e2", "e3"), sending.map { it.event.mmEvent.event })
        assertTrue(sending.all { it.isSending })
        assertTrue(dao.loadEvents().isEmpty())
        assertEquals(2, dao.getEventCount())
    }
}
