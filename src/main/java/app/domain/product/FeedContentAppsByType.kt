/*
 * Feed item holding a titled block of applications grouped by application type, together with the
 * catalog order to apply.
 */
package app.domain.product

import ru.jalnotro.core.domain.entity.ApplicationType
import ru.jalnotro.core.domain.entity.CatalogFilterOrder
import app.model4.ApplicationDetails

data class FeedContentAppsByType(
    val title: String,
    val applications: Map<ApplicationType, List<ApplicationDetails>>,
    val order: CatalogFilterOrder
) : FeedItem
