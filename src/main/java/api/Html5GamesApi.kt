package api

import app.data.response.CategoryWebGamesResponse
import app.data.response.WebGameResponse
import kk.f_2
import kk.t_2

interface Html5GamesApi {

    @f_2("/api/mobile/v1/html5_games_categories")
    suspend fun getHtml5GameCategories(): List<CategoryWebGamesResponse>

    /**
     * id is a String here, whereas the catalog calls take an Int categoryId.
     */
    @f_2("/api/mobile/v1/html5_games")
    suspend fun getHtml5Games(@t_2("category_id") id: String): List<WebGameResponse>
}
