package usecases

import kotlinx.coroutines.flow.Flow

interface WebGamesCategoriesUseCase {
    fun getCategoriesWebGames(): Flow<List<WebGamesCategory>>
}
