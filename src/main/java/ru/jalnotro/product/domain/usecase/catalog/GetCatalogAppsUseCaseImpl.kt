/*
 * Pages catalog apps for a filter. The filter is turned into a CatalogAppsRequest made of plain
 * strings and ids, which the catalog paging source factory takes.
 */
package ru.jalnotro.product.domain.usecase.catalog

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.model4.ApplicationDetails
import app.model4.CatalogApplicationsFilter
import app.request.CatalogAppsRequest
import catalogusecase.GetCatalogAppsUseCase
import kotlinx.coroutines.flow.Flow
import app.paging.CatalogAppsPagingSourceFactory

/**
 * Holds no state beyond the factory, so repeated calls are independent.
 */
internal class GetCatalogAppsUseCaseImpl(
    private val pagingFactory: CatalogAppsPagingSourceFactory,
) : GetCatalogAppsUseCase {

    /**
     * Age groups, distribution models and sort order are sent as enum constant names, the catalog
     * type as its value, and the category id as it is. For example, two age groups become a
     * two-item list of their names in the same order.
     */
    override fun invoke(filter: CatalogApplicationsFilter): Flow<PagingData<ApplicationDetails>> {
        // The request is rebuilt from the captured filter each time the Pager needs a new source.
        return Pager(
            config = PagingConfig(pageSize = PAGE_SIZE),
            pagingSourceFactory = {
                pagingFactory.create(
                    CatalogAppsRequest(
                        ageGroups = filter.ageGroups.map { item -> item.name },
                        categoryId = filter.categoryId,
                        typeName = filter.catalogType.value,
                        distributionModels = filter.distributionModels.map { item -> item.name },
                        orderBy = filter.orderBy.name,
                    ),
                )
            },
        ).flow
    }

    /**
     * PAGE_SIZE is public, so callers can read the size these pages use.
     */
    companion object {
        // The coupons catalog pages by the same size.
        const val PAGE_SIZE = 20
    }
}
