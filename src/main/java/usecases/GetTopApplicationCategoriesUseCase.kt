package usecases

import ru.jalnotro.core.domain.entity.Category

interface GetTopApplicationCategoriesUseCase {
    suspend operator fun invoke(): Result<List<Category>>
}
