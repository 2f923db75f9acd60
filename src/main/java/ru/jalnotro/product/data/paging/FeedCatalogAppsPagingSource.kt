/*
 * Serves catalog feed apps to the Paging library page by page, using server-supplied string
 * cursors as page keys. Each load sends the fixed filters from the request together with the
 * page's cursor and load size to getFeedCatalog through the safe runner, which catches failures.
 * Successful responses are mapped to ApplicationDetails, and failures become LoadResult.Error.
 */
package ru.jalnotro.product.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ApplicationsApi
import app.mapper.toAppDetails
import app.model4.ApplicationDetails
import app.request.CatalogAppsRequest
import ru.jalnotro.core.domain.SafeRunner
import ru.jalnotro.network.domain.SafeLauncherImpl

class FeedCatalogAppsPagingSource(
    private val api: ApplicationsApi,
    safeLauncher: SafeLauncherImpl,
    private val request: CatalogAppsRequest
) : PagingSource<String, ApplicationDetails>() {
    private val safeLauncher: SafeRunner = safeLauncher

    /**
     * Setting this to true turns off the Paging library's check that throws when two consecutive
     * pages report the same key, so a cursor the server repeats is accepted.
     */
    override val keyReuseSupported: Boolean = true

    /**
     * With pages [A, B, C] and B nearest the anchor, this returns C.prevKey, or A.nextKey if that
     * is null; it returns null when there is no anchor or neither neighbour gives a key.
     */
    override fun getRefreshKey(state: PagingState<String, ApplicationDetails>): String? = state.anchorPosition?.let { anchorPosition ->
        val closestPage = state.closestPageToPosition(anchorPosition)
        val index = state.pages.indexOf(closestPage)
        state.pages.getOrNull(index + 1)?.prevKey ?: state.pages.getOrNull(index - 1)?.nextKey
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ApplicationDetails> =
        safeLauncher.runSuspendCatching {
            // The initial load has no key, so an empty cursor is sent. A missing results list
            // becomes an empty page, and a null cursor ends paging in that direction.
            val id = params.key ?: ""
            api.getFeedCatalog(
                categoryId = request.categoryId,
                typeName = request.typeName,
                orderBy = request.orderBy,
                size = params.loadSize,
                cursor = id,
                ageGroups = request.ageGroups.toTypedArray(),
                distributionModels = request.distributionModels.toTypedArray()
            )
        }.fold(
            onSuccess = {
                LoadResult.Page(
                    data = it.results?.let { apps ->
                        apps.map { app -> app.toAppDetails() }
                    } ?: emptyList(),
                    prevKey = it.prevCursor,
                    nextKey = it.nextCursor
                )
            },
            onFailure = {
                LoadResult.Error(it)
            }
        )
}
