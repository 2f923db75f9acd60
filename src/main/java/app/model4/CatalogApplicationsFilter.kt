/*
 * Immutable catalog query criteria: an optional category, the catalog type, age and distribution
 * filter lists, and one ordering.
 */
package app.model4

import ru.jalnotro.core.entity.CatalogType
import ru.jalnotro.core.presentation.entity.AppsFilter

data class CatalogApplicationsFilter(
    val categoryId: Int?,
    val catalogType: CatalogType,
    val ageGroups: List<AppsFilter>,
    val distributionModels: List<AppsFilter>,
    val orderBy: AppsFilter,
)
