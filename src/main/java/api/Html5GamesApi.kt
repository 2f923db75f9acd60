/*
 * Retrofit calls for HTML5 game categories and for the games themselves.
 */
package api

import app.data.response.CategoryWebGamesResponse
import app.data.response.WebGameResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface Html5GamesApi {

    @GET("/api/mobile/v1/html5_games_categories")
    suspend fun getHtml5GameCategories(): List<CategoryWebGamesResponse>

    /**
     * A null id drops category_id from the query, so the request carries no category filter.
     */
    @GET("/api/mobile/v1/html5_games")
    suspend fun getHtml5Games(@Query("category_id") id: String?): List<WebGameResponse>
}
