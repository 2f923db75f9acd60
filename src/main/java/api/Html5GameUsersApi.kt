package api

import app.data.response.WebGameResponse
import kk.f_2
import kk.o_2
import kk.s_2

interface Html5GameUsersApi {

    @f_2("/api/mobile/v1/html5_games/for_user")
    suspend fun getHtml5GamesForUser(): List<WebGameResponse>

    /**
     * Takes only the game id and returns Unit.
     */
    @o_2("/api/mobile/v1/html5_games/{game_id}/html5_games_users")
    suspend fun postHtml5GameUser(@s_2("game_id") gameId: String)
}
