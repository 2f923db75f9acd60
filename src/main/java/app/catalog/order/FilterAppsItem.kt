/*
 * Pairs one CatalogOrderTag with a list of ApplicationDetails.
 */
package app.catalog.order

import app.model4.ApplicationDetails

data class FilterAppsItem(
    val filter: CatalogOrderTag,
    val apps: List<ApplicationDetails>
)
