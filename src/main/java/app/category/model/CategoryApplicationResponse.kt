package app.category.model

import ad.b_2
import app.data.response.ApplicationResponse
import app.data.response.CatalogCategory

/**
 * results is nullable, so callers must handle a missing list as well as an empty one.
 */
data class CategoryApplicationResponse(
    @field:b_2("category")
    val category: CatalogCategory,
    @field:b_2("applications")
    val results: List<ApplicationResponse>?
)
