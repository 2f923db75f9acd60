package api

import app.data.response.CatalogCategory
import app.data.response.CategoryResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ApplicationCategoriesApi {

    @GET("/api/mobile/v1/application_categories/top")
    suspend fun getTopApplicationCategories(): List<CategoryResponse>

    /**
     * Uses the v2 path and returns CatalogCategory, unlike the v1 top list.
     */
    @GET("/api/mobile/v2/application_categories")
    suspend fun getApplicationCategories(
        @Query("app_type") typeName: String
    ): List<CatalogCategory>
}
