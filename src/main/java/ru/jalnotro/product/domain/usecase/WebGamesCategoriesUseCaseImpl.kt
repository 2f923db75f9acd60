package ru.jalnotro.product.domain.usecase

import api.Html5GamesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.jalnotro.core.domain.SafeRunner
import ru.jalnotro.core.presentation.entity.CategoryFilter
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.network.domain.SafeLauncherImpl
import usecases.WebGamesCategoriesUseCase

class WebGamesCategoriesUseCaseImpl(
    private val webGamesPublicApi: Html5GamesApi,
    safeLauncher: SafeLauncherImpl,
) : WebGamesCategoriesUseCase {

    private val safeLauncher: SafeRunner = safeLauncher

    override fun getCategoriesWebGames(): Flow<List<CategoryFilter>> = flow {
        // Cold flow, one request per collection. Each category becomes an unselected filter named
        // by its id (the id the games request takes) and titled by its name; a failed request
        // fails the flow, so the catalog can say so.
        val categories = safeLauncher.runSuspendCatching {
            webGamesPublicApi.getHtml5GameCategories()
                .map { item ->
                    CategoryFilter(
                        title = StringValue.Str(item.name),
                        isSelected = false,
                        name = item.id,
                    )
                }
        }.getOrThrow()
        emit(categories)
    }
}
