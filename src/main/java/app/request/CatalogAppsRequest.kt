/*
 * Holds age groups, an optional category id, type name, distribution models and ordering.
 */
package app.request

data class CatalogAppsRequest(
    val ageGroups: List<String>,
    val categoryId: Int?,
    val typeName: String,
    val distributionModels: List<String>,
    val orderBy: String,
)
