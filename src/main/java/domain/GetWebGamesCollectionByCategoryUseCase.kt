package domain

import kotlinx.coroutines.flow.Flow
interface GetWebGamesCollectionByCategoryUseCase {
    fun getWebGamesCollectionByCategory(categoryId: String?): Flow<*>
}
