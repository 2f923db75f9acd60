package ru.jalnotro.product.domain.usecase

import api.Html5GamesApi
import kotlinx.coroutines.flow.flow
import productusecase.GetWebGamesCollectionByCategoryUseCase
import ru.jalnotro.network.domain.SafeLauncherImpl

class GetWebGamesCollectionByCategoryUseCaseImpl(
    private val webGamesPublicApi: Html5GamesApi,
    private val safeLauncher: SafeLauncherImpl,
) : GetWebGamesCollectionByCategoryUseCase {

    /**
     * Emits one result per collection; collecting again repeats the request for the same
     * categoryId.
     */
    override fun invoke(categoryId: String) = flow {
        emit(
            safeLauncher.launch {
                webGamesPublicApi
                    .getWebGamesCollectionByCategoryId(categoryId)
                    .map { it.toPresentation() }
            },
        )
    }
}
