package catalogusecase

import androidx.paging.PagingData
import app.model4.ApplicationDetails
import kotlinx.coroutines.flow.Flow
import ru.jalnotro.core.entity.AppsCollectionsType
import ru.jalnotro.core.presentation.entity.AppsFilter

interface GetAppsCollectionUseCase {
    fun invoke(id: String, typeName: String, type: AppsCollectionsType, filter: AppsFilter?): Flow<PagingData<ApplicationDetails>>
}
