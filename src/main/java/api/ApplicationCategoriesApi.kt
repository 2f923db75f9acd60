package api

import app.data.response.CatalogCategory2
import app.data.response.CategoryResponse
import kk.f_2
import kk.t_2

interface ApplicationCategoriesApi {

    @f_2("/api/mobile/v1/application_categories/top")
    suspend fun getTopApplicationCategories(): List<CategoryResponse>

    /**
     * Uses the v2 path and returns CatalogCategory2, unlike the v1 top list.
     */
    @f_2("/api/mobile/v2/application_categories")
    suspend fun getApplicationCategories(
        @t_2("app_type") typeName: String
    ): List<CatalogCategory2>
}
