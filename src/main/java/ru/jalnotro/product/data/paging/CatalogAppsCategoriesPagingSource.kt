/*
 * Pages catalog categories, each with its apps, from a cursor-based API for the request's type.
 * load records each category it receives in a set shared across loads and compares it with the
 * request's full category list to report placeholders before and after each page; getRefreshKey
 * empties that set before a reload.
 */
package ru.jalnotro.product.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ApplicationsApi
import app.data.response.CategoriesApplicationPagingResponse
import app.mapper.toAppDetails
import app.request.CatalogAppsCategoriesRequest
import ru.jalnotro.core.domain.CategoryApplications
import ru.jalnotro.core.domain.SafeRunner
import ru.jalnotro.core.domain.entity.CatalogCategory
import ru.jalnotro.network.domain.SafeLauncherImpl

internal class CatalogAppsCategoriesPagingSource(
    private val api: ApplicationsApi,
    safeLauncher: SafeLauncherImpl,
    private val request: CatalogAppsCategoriesRequest,
) : PagingSource<String, CategoryApplications>() {
    /**
     * Categories seen across loads, kept in insertion order by mutableSetOf; a repeated category
     * is neither added again nor moved, and the last one drives the placeholder counts.
     */
    private val categories: MutableSet<CatalogCategory> = mutableSetOf()
    private val safeLauncher: SafeRunner = safeLauncher

    /**
     * A refresh starts over, so the seen set is emptied; the anchor is first tried as an index
     * into the request's categories to reuse that category's own cursor.
     */
    override fun getRefreshKey(state: PagingState<String, CategoryApplications>): String? =
        state.anchorPosition?.let { anchor ->
            categories.clear()
            val anchorPosition = state.closestPageToPosition(anchor)
            val anchorIndex = state.pages.indexOf(anchorPosition)
            // Otherwise the anchor page's key comes from its neighbours: the next page's prevKey
            // or the previous page's nextKey.
            request.categories.getOrNull(anchor)?.cursor ?:
                (state.pages.getOrNull(anchorIndex + 1)?.prevKey ?: state.pages.getOrNull(anchorIndex - 1)?.nextKey)
        }

    override val jumpingSupported: Boolean get() = true

    /**
     * Placeholders, e.g. 10 requested, 4 seen, last seen at index 3: itemsAfter is 6 and
     * itemsBefore is 10 - 4 - 6 = 0, clamped so it is never negative.
     */
    override suspend fun load(params: PagingSource.LoadParams<String>): PagingSource.LoadResult<String, CategoryApplications> {
        return safeLauncher.runSuspendCatching {
            // Always 20 per page, whatever params.loadSize is; a null key, as on the first load,
            // is sent as an empty cursor.
            api.getCollectionsByCategories(
                typeName = request.type.value,
                size = 20,
                cursor = params.key ?: "",
            )
        }.fold(
            onSuccess = { response: CategoriesApplicationPagingResponse ->
                val data = response.results?.map { category ->
                    val newCategory = CatalogCategory(category.category.id, category.category.name, category.category.cursor)
                    categories.add(newCategory)
                    CategoryApplications(
                        category = newCategory,
                        apps = category.results?.map { it.toAppDetails() } ?: emptyList(),
                    )
                } ?: emptyList()
                val previousId = response.prevCursor
                val nextId = response.nextCursor

                val last = categories.lastOrNull()

                val total = request.categories.size
                val itemsBefore = maxOf(total - categories.size - countAfterLast(last), 0)
                val itemsAfter = countAfterLast(last)
                PagingSource.LoadResult.Page(
                    data = data,
                    prevKey = previousId,
                    nextKey = nextId,
                    itemsBefore = itemsBefore,
                    itemsAfter = itemsAfter,
                )
            },
            onFailure = { PagingSource.LoadResult.Error(it) },
        )
    }

    // Number of requested categories that follow the given one.
    private fun countAfterLast(last: CatalogCategory?): Int {
        val total = request.categories.size
        // This is -1 when last is null or not among the requested categories, which makes the
        // count the full total.
        val idx = request.categories.indexOfFirst { it.id == last?.id }
        return maxOf(total - 1 - idx, 0)
    }
}
