package ru.telvolin.analytics.sdk

import androidx.room.Room
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase

/** Events not yet sent stay in the flow's database file and are the next batch after a restart. */
@RunWith(RobolectricTestRunner::class)
class EventsKeptAcrossRestartTest {
    private fun open() = Room.databaseBuilder(
        RuntimeEnvironment.getApplication(), AnalyticsDatabase::class.java, AnalyticsComponents.databaseFilename("flow-r"),
    ).build()

    @Test
    fun unsentEventsAreTheNextBatchAfterRestart() = runBlocking {
        val before = open()
        val cache = EventsCache(before.commonEventDao(), before.sessionWithRemovedEventDao())
        cache.updateAttemptNumber(EmitterEvent(InternalEvent(InternalMMEvent(event = "app_open"))), 6000)
        cache.updateAttemptNumber(EmitterEvent(InternalEvent(InternalMMEvent(event = "tap"))), 6000)
        before.close()

        val after = open()
        val restarted = EventsCache(after.commonEventDao(), after.sessionWithRemovedEventDao())
        restarted.clearEvents()
        assertEquals(2, restarted.countEvents())
        assertEquals(listOf("app_open", "tap"), restarted.loadBatch(10).map { it.event.mmEvent.event })
        after.close()
    }
}
