package catalogusecase

import androidx.paging.PagingData
import app.model4.ApplicationDetails
import app.model4.CatalogApplicationsFilter
import kotlinx.coroutines.flow.Flow

interface GetFeedCatalogAppUseCase {
    fun invoke(filter: CatalogApplicationsFilter): Flow<PagingData<ApplicationDetails>>
}
