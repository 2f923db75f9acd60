package usecases

import ru.jalnotro.core.domain.entity.CatalogCategory
import ru.jalnotro.core.entity.CatalogType

interface GetCatalogCategoriesUseCase {
    suspend fun getCatalogCategories(type: CatalogType): Result<List<CatalogCategory>>
}
