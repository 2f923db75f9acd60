/*
 * Fetches the catalog categories for a catalog type from ApplicationCategoriesApi. Each category
 * is mapped to a CatalogCategory with its id, name and cursor, and the list is wrapped in a Result
 * by safeLauncher.runSuspendCatching.
 */
package ru.jalnotro.product.domain.usecase

import api.ApplicationCategoriesApi
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.core.domain.entity.CatalogCategory
import ru.jalnotro.core.entity.CatalogType
import usecases.GetCatalogCategoriesUseCase

class GetCatalogCategoriesUseCaseImpl(
    private val categoriesPublicApi: ApplicationCategoriesApi,
    private val safeLauncher: SafeLauncherImpl,
) : GetCatalogCategoriesUseCase {

    override suspend fun getCatalogCategories(
        type: CatalogType,
    ): Result<List<CatalogCategory>> {
        return safeLauncher.runSuspendCatching {
            // The request sends type.value, not the type itself. The list keeps the order of the
            // response, and an empty response gives an empty list.
            categoriesPublicApi.getApplicationCategories(type.value).map {
                CatalogCategory(
                    id = it.id,
                    name = it.name,
                    cursor = it.cursor,
                )
            }
        }
    }
}
