/*
 * Gson-mapped payload pairing one catalog category with its applications; when the "applications"
 * key is absent, results is null.
 */
package app.category.model

import com.google.gson.annotations.SerializedName
import app.data.response.ApplicationResponse
import app.data.response.CatalogCategory

data class CategoryApplicationResponse(
    @field:SerializedName("category")
    val category: CatalogCategory,
    @field:SerializedName("applications")
    val results: List<ApplicationResponse>?
)
