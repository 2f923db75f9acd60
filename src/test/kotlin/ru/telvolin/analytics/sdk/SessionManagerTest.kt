package ru.telvolin.analytics.sdk

import androidx.room.Room
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase

/** A session lasts while events come; after the background timeout the next event starts a new one, counted per device. */
@RunWith(RobolectricTestRunner::class)
class SessionManagerTest {
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AnalyticsDatabase::class.java).build()

    @After
    fun close() = database.close()

    @Test
    fun sessionEndsAfterBackgroundTimeout() = runBlocking {
        val config = ConfigStoreImpl().apply { saveEvent(Configuration(flowId = "flow-s", backgroundTimeout = 900)) }
        val sessions = SessionManager(ElapsedRealtimeClock(), config, ActivityVisibilityTracker(RuntimeEnvironment.getApplication()), database.sessionDao())

        val first = sessions.syncWithOptions(true, false)!!
        assertEquals(1L, first.sessionCountForDevice)
        val next = sessions.syncWithOptions(true, false)!!
        assertEquals(first.sessionId, next.sessionId)
        assertEquals(2L, next.eventIndexInSession)

        sessions.sync(false)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(899))
        assertEquals(first.sessionId, sessions.syncWithOptions(true, false)!!.sessionId)
        sessions.sync(false)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(901))
        val second = sessions.syncWithOptions(true, false)!!
        assertNotEquals(first.sessionId, second.sessionId)
        assertEquals(2L, second.sessionCountForDevice)
    }
}
