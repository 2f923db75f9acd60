package usecases

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.jalnotro.core.domain.CategoryApplications
import ru.jalnotro.core.domain.entity.CatalogCategory
import ru.jalnotro.core.entity.CatalogType

interface GetCatalogAppsCategoriesUseCase {
    fun getCatalogAppsCategories(type: CatalogType, categories: List<CatalogCategory>): Flow<PagingData<CategoryApplications>>
}
