/*
 * Feed item for an identified, titled horizontal row of applications, with its catalog type
 * carried alongside.
 */
package app.domain.product

import ru.jalnotro.core.entity.CatalogType
import app.model4.ApplicationDetails

data class FeedContentHorizontalCollection(
    val id: String,
    val title: String,
    val type: CatalogType,
    val applications: List<ApplicationDetails>
) : FeedItem
