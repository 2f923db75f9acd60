/*
 * Records a played HTML5 game by posting its id through the private API. Any failure is caught by
 * the safe launcher.
 */
package ru.jalnotro.product.domain.usecase

import api.Html5GameUsersApi
import ru.jalnotro.core.domain.SafeLauncher
import ru.jalnotro.network.domain.SafeLauncherImpl
import usecase.SavePlayedWebGamesUseCase

class SavePlayedWebGamesUseCaseImpl(
    val webGamesPrivateApi: Html5GameUsersApi,
    safeLauncher: SafeLauncherImpl
) : SavePlayedWebGamesUseCase {

    val safeLauncher: SafeLauncher = safeLauncher

    override suspend fun savePlayedGame(
        gameId: String
    ) {
        // The caught Result is discarded, so the caller gets no signal of success or failure.
        safeLauncher.runSuspendCatching {
            webGamesPrivateApi.postHtml5GameUser(gameId = gameId)
        }
    }
}
