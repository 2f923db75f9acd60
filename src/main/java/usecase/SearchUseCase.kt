package usecase

import app.model4.ApplicationDetails
import ru.jalnotro.core.domain.entity.SearchFilter

interface SearchUseCase {
    suspend fun search(searchString: String, filter: SearchFilter ): Result<List<ApplicationDetails>>
}
