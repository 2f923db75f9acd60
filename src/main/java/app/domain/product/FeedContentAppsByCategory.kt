/*
 * Feed item holding a titled block of applications grouped by category, together with the catalog
 * order to apply.
 */
package app.domain.product

import ru.jalnotro.core.domain.entity.CatalogFilterOrder
import ru.jalnotro.core.domain.entity.Category
import app.model4.ApplicationDetails

data class FeedContentAppsByCategory(
    val title: String,
    val applications: Map<Category, List<ApplicationDetails>>,
    val order: CatalogFilterOrder
) : FeedItem
