package usecase

import app.model4.ApplicationDetails
import kotlinx.coroutines.flow.Flow

interface GetSearchSuggestCollectionUseCase {
    fun invoke(): Flow<List<ApplicationDetails>>
}
