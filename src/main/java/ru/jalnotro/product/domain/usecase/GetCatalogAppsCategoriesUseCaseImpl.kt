/*
 * Builds a paged stream of applications grouped by catalog category. Each time paging starts or is
 * invalidated, the Pager asks CatalogAppsCategoriesPagingSourceFactory for a new paging source,
 * always with the same type and category list.
 */
package ru.jalnotro.product.domain.usecase

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.paging.CatalogAppsCategoriesPagingSourceFactory
import kotlinx.coroutines.flow.Flow
import app.request.CatalogAppsCategoriesRequest
import ru.jalnotro.core.domain.CategoryApplications
import ru.jalnotro.core.domain.entity.CatalogCategory
import ru.jalnotro.core.entity.CatalogType
import usecases.GetCatalogAppsCategoriesUseCase

internal class GetCatalogAppsCategoriesUseCaseImpl(
    private val pagingFactory: CatalogAppsCategoriesPagingSourceFactory,
) : GetCatalogAppsCategoriesUseCase {

    override fun getCatalogAppsCategories(
        type: CatalogType,
        categories: List<CatalogCategory>,
    ): Flow<PagingData<CategoryApplications>> = Pager(
        PagingConfig(pageSize = 100, prefetchDistance = 26, enablePlaceholders = true),
        pagingSourceFactory = {
            pagingFactory.create(
                CatalogAppsCategoriesRequest(
                    type = type,
                    categories = categories,
                )
            )
        },
    ).flow
}
