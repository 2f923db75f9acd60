/*
 * Pairs a catalog type with a list of catalog categories.
 */
package app.request

import ru.jalnotro.core.domain.entity.CatalogCategory
import ru.jalnotro.core.entity.CatalogType

data class CatalogAppsCategoriesRequest(
    val type: CatalogType,
    val categories: List<CatalogCategory>,
)
