/*
 * Loads one application collection for Paging 3 and picks the API implementation from the request
 * type at load time, so one source serves every collection kind registered in CollectionApis.
 * Pages are keyed by server cursors and mapped to ApplicationDetails, and any failure, including
 * an unregistered type, comes back as LoadResult.Error.
 */
package ru.jalnotro.product.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.collections.api.CollectionApis
import app.mapper.toAppDetails
import app.model4.ApplicationDetails
import app.request.AppsCollectionRequest
import ru.jalnotro.core.domain.SafeRunner
import ru.jalnotro.core.domain.entity.exception.InvalidBindingTypeException
import ru.jalnotro.network.domain.SafeLauncherImpl

class AppsCollectionPagingSource(
    private val factory: CollectionApis,
    safeLauncher: SafeLauncherImpl,
    private val request: AppsCollectionRequest
) : PagingSource<String, ApplicationDetails>() {

    private val safeLauncher: SafeRunner = safeLauncher

    /**
     * Lets Paging jump: after a large scroll it may invalidate and reload from getRefreshKey
     * rather than loading every page in between.
     */
    override val jumpingSupported: Boolean get() = true

    override fun getRefreshKey(state: PagingState<String, ApplicationDetails>): String? {
        // Reload around the anchor: the previous key of the following page, else the next key of the preceding one
        return state.anchorPosition?.let {
            val page = state.closestPageToPosition(it)
            val pageIndex = state.pages.indexOf(page)
            (state.pages.getOrNull(pageIndex + 1)?.prevKey
                ?: state.pages.getOrNull(pageIndex - 1)?.nextKey)
        }
    }

    /**
     * Null results give an empty page that still carries both cursors, so appending stops only
     * when the server returns a null nextCursor.
     */
    override suspend fun load(params: LoadParams<String>): LoadResult<String, ApplicationDetails> {
        // A missing filter passes null, so distribution_model is left out of the query; a null key
        // is sent as an empty cursor.
        return safeLauncher.runSuspendCatching {
            // The throw happens inside the runner's block, so a type missing from the apis map
            // becomes LoadResult.Error instead of escaping load.
            val api = factory.apis[request.type] ?:
                throw InvalidBindingTypeException(request.type)
            // AppsCollectionApi is a Java interface, so its arguments go by position: id, type
            // name, distribution model, size, cursor.
            api.getAppsCollection(
                request.id,
                request.typeName,
                request.filter?.name,
                params.loadSize,
                params.key ?: ""
            )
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
