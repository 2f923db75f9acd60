package ru.jalnotro.product.domain.usecase

import api.Html5GamesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.jalnotro.core.domain.SafeRunner
import ru.jalnotro.network.domain.SafeLauncherImpl
import usecases.WebGamesCategoriesUseCase

class WebGamesCategoriesUseCaseImpl(
    private val webGamesPublicApi: Html5GamesApi,
    safeLauncher: SafeLauncherImpl,
) : WebGamesCategoriesUseCase {

    private val safeLauncher: SafeRunner = safeLauncher

    override fun getCategoriesWebGames(): Flow<List<WebGamesCategory>> = flow {
        // Cold flow, one request per collection. A missing id becomes 0 and a missing
        // isMainPageExposed becomes false.
        val categories = safeLauncher(emptyList()) {
            webGamesPublicApi.getWebGamesCategories()
                .map { item ->
                    WebGamesCategory(
                        id = item.id ?: 0,
                        color = item.color,
                        isMainPageExposed = item.isMainPageExposed ?: false,
                        slug = item.slug,
                        title = item.title,
                        medias = item.medias,
                    )
                }
        }
        emit(categories)
    }
}
