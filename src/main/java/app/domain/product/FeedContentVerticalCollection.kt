/*
 * Feed item listing applications of one catalog type, with optional filters.
 */
package app.domain.product

import app.model4.ApplicationDetails
import ru.jalnotro.core.entity.CatalogType
import ru.jalnotro.core.presentation.entity.AppsFiltersCollection

/**
 * isEnumerate defaults to true, but filters has no default and must be passed, even as null.
 */
internal data class FeedContentVerticalCollection(
    val id: String,
    val title: String,
    val type: CatalogType,
    val applications: List<ApplicationDetails>,
    val isEnumerate: Boolean = true,
    val filters: AppsFiltersCollection?
) : FeedItem
