/*
 * Loads the HTML5 games for one category as a single-value flow of mapped item models; the error
 * captured by the safe runner is rethrown, so collectors see the flow fail rather than get an
 * empty result.
 */
package ru.jalnotro.product.domain.usecase

import api.Html5GamesApi
import app.mapper.toItemModels
import domain.GetWebGamesCollectionByCategoryUseCase
import kotlinx.coroutines.flow.flow
import ru.jalnotro.core.domain.SafeRunner

class GetWebGamesCollectionByCategoryUseCaseImpl(
    private val webGamesPublicApi: Html5GamesApi,
    private val safeLauncher: SafeRunner
) : GetWebGamesCollectionByCategoryUseCase {

    override fun getWebGamesCollectionByCategory(categoryId: String?) = flow {
        emit(
            safeLauncher.runSuspendCatching {
                // A null categoryId is passed on unchanged as the request id.
                webGamesPublicApi.getHtml5Games(
                    id = categoryId
                )
                    .toItemModels()
            }
                .getOrThrow()
        )
    }

}
