package ru.jalnotro.product.domain.usecase

import api.ApplicationsApi
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.jalnotro.network.domain.SafeLauncherImpl
import stubs.store.StoreServer
import testing.storeRetrofit

/** The details screen's "more from this developer": the app's developer, then that developer's apps. */
class DeveloperCollectionsUseCaseImplTest {
    private val server = StoreServer.start(0)

    @After
    fun stop() = server.close()

    private val useCase = DeveloperCollectionsUseCaseImpl(
        storeRetrofit(server)
            .create(ApplicationsApi::class.java),
        SafeLauncherImpl(Dispatchers.IO, Gson()),
    )

    @Test
    fun answersTheDeveloperAppsAndNothingForAnUnknownApp() = runBlocking {
        val apps = useCase.getDeveloperCollections("a1").first()
        assertEquals(listOf("a1", "g3", "a4", "a2", "g6", "a6"), apps.map { it.id })
        assertEquals("c1", apps.first().developer?.code)
        assertEquals(emptyList<Any>(), useCase.getDeveloperCollections("nope").first())
    }
}
