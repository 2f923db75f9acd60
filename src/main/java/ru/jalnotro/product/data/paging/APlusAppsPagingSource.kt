/*
 * Feeds Paging 3 with the applications of one plan, fetched page by page with server cursors and
 * mapped to ApplicationDetails. Each load goes through the safe runner and is folded into a page
 * or an error, so failures reach Paging as LoadResult.Error rather than as thrown exceptions.
 */
package ru.jalnotro.product.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.APlusApplicationsApi
import app.model4.ApplicationDetails as AppDetails
import app.mapper.toAppDetails
import app.request.APlusAppsRequest
import ru.jalnotro.core.domain.SafeRunner
import ru.jalnotro.network.domain.SafeLauncherImpl

class APlusAppsPagingSource(
    private val api: APlusApplicationsApi,
    safeLauncher: SafeLauncherImpl,
    private val request: APlusAppsRequest
): PagingSource<String, AppDetails>() {

    private val safeLauncher: SafeRunner = safeLauncher

    override fun getRefreshKey(state: PagingState<String, AppDetails>): String? {
        // Reload around the anchor: the previous key of the following page, else the next key of the preceding one
        return state.anchorPosition?.let {
            val page = state.closestPageToPosition(it)
            // Example: with four pages and the anchor in page 2, the key is page 3's prevKey, or
            // page 1's nextKey if that is null; with no anchor it is null.
            val pageIndex = state.pages.indexOf(page)
            (state.pages.getOrNull(pageIndex + 1)?.prevKey
                ?: state.pages.getOrNull(pageIndex - 1)?.nextKey)
        }
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, AppDetails> {
        return safeLauncher.runSuspendCatching {
            // The plan id is fixed for this source; a null key, as on the first load, is sent as
            // an empty cursor.
            api.getAPlusPlanApplications(request.planId, params.loadSize, params.key ?: "")
        }.fold(
            onSuccess = {
                val data = it.results?.map { response ->
                    response.toAppDetails()
                } ?: emptyList()
                LoadResult.Page(
                    data = data,
                    prevKey = it.prevCursor,
                    nextKey = it.nextCursor
                )
            },
            onFailure = { exception -> LoadResult.Error(exception) }
        )
    }
}
