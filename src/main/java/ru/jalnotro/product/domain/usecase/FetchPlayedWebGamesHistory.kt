/*
 * Calls getHtml5GamesForUser on the web games API held by the given use case and converts the
 * response with toItemModels, adding no error handling of its own.
 */
package ru.jalnotro.product.domain.usecase

import mapper.toItemModels

internal class FetchPlayedWebGamesHistory(
    private val useCase: GetPlayedWebGamesHistoryUseCaseImpl,
) {
    suspend operator fun invoke(): List<WebGameItemModel> {
        return useCase.webGamesPrivateApi.getHtml5GamesForUser()
            .toItemModels()
    }
}
