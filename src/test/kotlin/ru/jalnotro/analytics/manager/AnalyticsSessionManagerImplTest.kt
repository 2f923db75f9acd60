package ru.jalnotro.analytics.manager

import androidx.datastore.core.DataStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.jalnotro.storage.data.datastore.NamedTimestampSerializer

/** The analytics session: kept while events come within 30 minutes, replaced after a longer pause. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsSessionManagerImplTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val dataStore by lazy {
        DataStoreFactory.create(NamedTimestampSerializer, scope = scope) { folder.root.resolve("session.pb") }
    }

    @After
    fun stop() = scope.cancel()

    private fun storeSession(name: String, minutesAgo: Long) = runBlocking {
        dataStore.updateData {
            it.toBuilder().setName(name).setLastTimestamp(System.currentTimeMillis() - minutesAgo * 60_000).build()
        }
    }

    @Test
    fun sessionIsKeptWithinThirtyMinutesAndReplacedAfter() {
        val manager = AnalyticsSessionManagerImpl(dataStore)
        storeSession("earlier", minutesAgo = 29)
        assertEquals("earlier", manager.getOrPutSession("hit-1"))

        storeSession("earlier", minutesAgo = 31)
        assertEquals("hit-2", manager.getOrPutSession("hit-2"))
        assertEquals("hit-2", manager.getOrPutSession("hit-3"))
    }
}
