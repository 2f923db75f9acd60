/*
 * Exposes the user's played HTML5 games history as a flow. The history is fetched from the private
 * web games API and mapped to item models.
 */
package ru.jalnotro.product.domain.usecase

import api.Html5GameUsersApi
import app.mapper.toItemModels
import kotlinx.coroutines.flow.flow
import productusecase.GetPlayedWebGamesHistoryUseCase
import ru.jalnotro.network.domain.SafeLauncherImpl

class GetPlayedWebGamesHistoryUseCaseImpl(
    private val webGamesPrivateApi: Html5GameUsersApi,
    internal val safeLauncher: SafeLauncherImpl,
) : GetPlayedWebGamesHistoryUseCase {

    /**
     * The flow is cold, so each collection makes a new request and emits one list.
     */
    override fun invoke() = flow {
        emit(
            safeLauncher.runSuspendCatching {
                webGamesPrivateApi
                    .getHtml5GamesForUser()
                    .toItemModels()
            }.getOrThrow(),
        )
    }
}
