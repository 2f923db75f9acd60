package ru.jalnotro.core.domain.usecase.onboarding

import kotlinx.coroutines.flow.Flow
import ru.jalnotro.core.domain.entity.onboarding.ApplicationCategory
import ru.jalnotro.core.entity.CatalogType

/** The categories of [CatalogType] that onboarding offers to choose from. */
interface GetApplicationCategoriesUseCase {
    fun getApplicationCategories(catalogType: CatalogType): Flow<List<ApplicationCategory>>
}
