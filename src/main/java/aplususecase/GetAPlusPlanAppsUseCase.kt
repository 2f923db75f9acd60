package aplususecase

import androidx.paging.PagingData
import app.model4.ApplicationDetails
import kotlinx.coroutines.flow.Flow

interface GetAPlusPlanAppsUseCase {
    fun invoke(aPlusId: String): Flow<PagingData<ApplicationDetails>>
}
