package usecases

import kotlinx.coroutines.flow.Flow
import ru.jalnotro.core.presentation.entity.CategoryFilter

interface WebGamesCategoriesUseCase {
    fun getCategoriesWebGames(): Flow<List<CategoryFilter>>
}
