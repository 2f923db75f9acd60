package usecases

import app.model4.AppsCollectionInfoEntity
import ru.jalnotro.core.entity.AppsCollectionsType

interface GetAppsCollectionInfoUseCase {
    suspend fun getAppsCollectionInfo(id: String, type: AppsCollectionsType): Result<AppsCollectionInfoEntity>
}
