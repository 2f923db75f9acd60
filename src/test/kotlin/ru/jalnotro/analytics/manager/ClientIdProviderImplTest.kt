package ru.jalnotro.analytics.manager

import androidx.datastore.core.DataStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.jalnotro.storage.data.datastore.SettingsProtoSerializer

/** The analytics client id: numeric, made once and kept; a stored non-numeric id is replaced. */
@RunWith(RobolectricTestRunner::class)
class ClientIdProviderImplTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val dataStore by lazy {
        DataStoreFactory.create(SettingsProtoSerializer, scope = scope) { folder.root.resolve("prefs.pb") }
    }

    @After
    fun stop() = scope.cancel()

    @Test
    fun idIsNumericAndKept() {
        val provider = ClientIdProviderImpl(dataStore)
        val id = provider.getClientId()
        assertTrue(id.isNotEmpty() && id.all { it in '0'..'9' })
        assertEquals(id, provider.getClientId())
        assertEquals(id, runBlocking { dataStore.data.first().clientId })
    }

    @Test
    fun nonNumericStoredIdIsReplaced() {
        runBlocking { dataStore.updateData { it.toBuilder().apply { setClientId("abc") }.build() } }
        val id = ClientIdProviderImpl(dataStore).getClientId()
        assertNotEquals("abc", id)
        assertTrue(id.all { it in '0'..'9' })
        assertEquals(id, runBlocking { dataStore.data.first().clientId })
    }
}
