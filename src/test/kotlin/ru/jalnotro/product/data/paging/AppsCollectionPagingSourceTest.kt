package ru.jalnotro.product.data.paging

import androidx.paging.PagingSource
import app.collections.api.CollectionApis
import app.request.AppsCollectionRequest
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.jalnotro.core.entity.AppsCollectionsType
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.product.data.api.CollectionPossibleApiDefault
import stubs.store.StoreServer
import testing.storeRetrofit

/** A collection's apps paged by cursor from the store stand-in, as the collection screen loads them. */
class AppsCollectionPagingSourceTest {
    private val server = StoreServer.start(0)

    @After
    fun stop() = server.close()

    private fun source(type: AppsCollectionsType): AppsCollectionPagingSource {
        val api = storeRetrofit(server)
            .create(CollectionPossibleApiDefault::class.java)
        return AppsCollectionPagingSource(
            CollectionApis(mapOf(AppsCollectionsType.DefaultAppsCollection to api)),
            SafeLauncherImpl(Dispatchers.IO, Gson()),
            AppsCollectionRequest("col2", "game", type, null),
        )
    }

    @Test
    fun pagesFollowTheServerCursorAndAnUnboundTypeIsAnError() = runBlocking {
        val paging = source(AppsCollectionsType.DefaultAppsCollection)
        val first = paging.load(PagingSource.LoadParams.Refresh(null, 3, false)) as PagingSource.LoadResult.Page
        val second = paging.load(PagingSource.LoadParams.Append(first.nextKey!!, 3, false)) as PagingSource.LoadResult.Page

        assertEquals(3, first.data.size)
        assertNull(first.prevKey)
        val ids = (first.data + second.data).map { it.id }
        assertEquals(4, ids.size)
        assertEquals(setOf("g4", "g1", "g2", "g5"), ids.toSet())
        assertEquals("0", second.prevKey)
        assertNull(second.nextKey)

        val unbound = source(AppsCollectionsType.DeveloperAppsCollection)
            .load(PagingSource.LoadParams.Refresh(null, 3, false))
        assertTrue(unbound is PagingSource.LoadResult.Error)
    }
}
