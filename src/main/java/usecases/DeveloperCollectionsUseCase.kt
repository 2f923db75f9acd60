package usecases

import kotlinx.coroutines.flow.Flow

interface DeveloperCollectionsUseCase {
    fun getDeveloperCollections(appId: String): Flow<List<ProductWithCode>>
}
