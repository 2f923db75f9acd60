/*
 * Pages the coupons of one app from a cursor-based API in the request's order, converting results
 * with toCouponList and passing the response cursors through as page keys; failures become
 * LoadResult.Error.
 */
package ru.jalnotro.product.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ApplicationsApi
import app.coupon.model.AppCoupon
import app.data.response.AppCouponsPagingResponse
import app.mapper.toCouponList
import app.request.CatalogCouponsRequest
import ru.jalnotro.core.domain.SafeRunner
import ru.jalnotro.network.domain.SafeLauncherImpl

internal class CatalogCouponsPagingSource(
    private val api: ApplicationsApi,
    safeLauncher: SafeLauncherImpl,
    private val request: CatalogCouponsRequest,
) : PagingSource<String, AppCoupon>() {
    private val safeLauncher: SafeRunner = safeLauncher

    /**
     * The page nearest the anchor is reloaded from its own key, read off its neighbours: the next
     * page's prevKey or the previous page's nextKey.
     */
    override fun getRefreshKey(state: PagingState<String, AppCoupon>): String? =
        state.anchorPosition?.let { anchor ->
            val anchorPosition = state.closestPageToPosition(anchor)
            val anchorIndex = state.pages.indexOf(anchorPosition)
            state.pages.getOrNull(anchorIndex + 1)?.prevKey ?: state.pages.getOrNull(anchorIndex - 1)?.nextKey
        }

    /**
     * Allows Paging to reload from getRefreshKey instead of loading every page in between after a
     * jump.
     */
    override val jumpingSupported: Boolean get() = true

    override suspend fun load(params: PagingSource.LoadParams<String>): PagingSource.LoadResult<String, AppCoupon> {
        return safeLauncher.runSuspendCatching {
            // Page size follows params.loadSize; a null key, as on the first load, is sent as an
            // empty cursor.
            api.getCoupons(
                appId = request.appId,
                size = params.loadSize,
                cursor = params.key ?: "",
                orderBy = request.orderBy,
            )
        }.fold(
            onSuccess = { response: AppCouponsPagingResponse ->
                val data = toCouponList(response.results)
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
