package ru.jalnotro.storage.data.storage

import app.config.ApiEnvironment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.jalnotro.storage.data.datastore.standSetDataStore
import ru.jalnotro.storage.domain.usecase.stand.GetStandSetUseCase

/** The stand saved through StandSetStorageImpl is the one GetStandSetUseCase reads back. */
@RunWith(RobolectricTestRunner::class)
class StandSetStorageImplTest {

    private val store = RuntimeEnvironment.getApplication().standSetDataStore

    @Test
    fun savedStandIsReadBack() = runBlocking {
        val storage = StandSetStorageImpl(store)
        val read = GetStandSetUseCase(store)

        storage.save(ApiEnvironment.DevEnvironment.instance)
        assertSame(ApiEnvironment.DevEnvironment.instance, read().first())

        storage.save(ApiEnvironment("http://127.0.0.1:8080", "local", "http://127.0.0.1:8080/sso", isSandbox = true))
        val custom = read().first()
        assertEquals("http://127.0.0.1:8080", custom.baseUrl)
        assertEquals("local", custom.clientId)
        assertEquals("http://127.0.0.1:8080/sso", custom.redirectWebSSOUrl)
        assertTrue(custom.isSandbox)
    }
}
