/*
 * Pages catalog apps from a cursor-based API, filtered by the request's age groups, category, type
 * and distribution models and sorted by its order. Each load maps the results to app details and
 * passes the response cursors through as page keys; failures become LoadResult.Error.
 */
package ru.jalnotro.product.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ApplicationsApi
import app.data.response.ApplicationPagingResponse
import app.mapper.toAppDetails
import app.model4.ApplicationDetails
import app.request.CatalogAppsRequest
import ru.jalnotro.core.domain.SafeRunner
import ru.jalnotro.network.domain.SafeLauncherImpl

internal class CatalogAppsPagingSource(
    private val api: ApplicationsApi,
    safeLauncher: SafeLauncherImpl,
    private val request: CatalogAppsRequest,
) : PagingSource<String, ApplicationDetails>() {
    private val safeLauncher: SafeRunner = safeLauncher

    /**
     * Recovers the key of the page nearest the anchor from its neighbours: the next page's prevKey
     * or the previous page's nextKey; null when there is no anchor.
     */
    override fun getRefreshKey(state: PagingState<String, ApplicationDetails>): String? =
        state.anchorPosition?.let { anchor ->
            val anchorPosition = state.closestPageToPosition(anchor)
            val anchorIndex = state.pages.indexOf(anchorPosition)
            state.pages.getOrNull(anchorIndex + 1)?.prevKey ?: state.pages.getOrNull(anchorIndex - 1)?.nextKey
        }

    /**
     * Lets Paging invalidate and reload from getRefreshKey when it jumps past loaded data.
     */
    override val jumpingSupported: Boolean get() = true

    override suspend fun load(params: PagingSource.LoadParams<String>): PagingSource.LoadResult<String, ApplicationDetails> {
        return safeLauncher.runSuspendCatching {
            // A null key, as on the first load, is sent as an empty cursor; null results give an
            // empty page, and no placeholder counts are reported.
            api.getCatalog(
                ageGroups = request.ageGroups.toTypedArray(),
                categoryId = request.categoryId,
                typeName = request.typeName,
                distributionModels = request.distributionModels.toTypedArray(),
                orderBy = request.orderBy,
                size = params.loadSize,
                cursor = params.key ?: "",
            )
        }.fold(
            onSuccess = { response: ApplicationPagingResponse ->
                val data = response.results?.map { it.toAppDetails() } ?: emptyList()
                val previousId = response.prevCursor
                val nextId = response.nextCursor
                PagingSource.LoadResult.Page(
                    data = data,
                    prevKey = previousId,
                    nextKey = nextId,
                )
            },
            onFailure = { PagingSource.LoadResult.Error(it) },
        )
    }
}
