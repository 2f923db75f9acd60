/*
 * Retrofit calls for the user's HTML5 games: one lists them, and the other posts to a game's users
 * path and returns nothing.
 */
package api

import app.data.response.WebGameResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface Html5GameUsersApi {

    @GET("/api/mobile/v1/html5_games/for_user")
    suspend fun getHtml5GamesForUser(): List<WebGameResponse>

    @POST("/api/mobile/v1/html5_games/{game_id}/html5_games_users")
    suspend fun postHtml5GameUser(@Path("game_id") gameId: String)
}
