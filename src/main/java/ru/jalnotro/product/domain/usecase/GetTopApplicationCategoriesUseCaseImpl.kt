/*
 * Fetches the top categories and converts each one into a Category, returning the list wrapped in
 * a Result by the safe launcher.
 */
package ru.jalnotro.product.domain.usecase

import api.ApplicationCategoriesApi
import app.mapper.toCategory
import ru.jalnotro.core.domain.entity.ApplicationType
import ru.jalnotro.core.domain.entity.Category
import ru.jalnotro.network.domain.SafeLauncherImpl
import usecases.GetTopApplicationCategoriesUseCase

class GetTopApplicationCategoriesUseCaseImpl(
    private val categoriesPublicApi: ApplicationCategoriesApi,
    private val safeLauncher: SafeLauncherImpl,
) : GetTopApplicationCategoriesUseCase {
    override suspend operator fun invoke(): Result<List<Category>> = safeLauncher.runSuspendCatching {
        // Every category is given ApplicationType.Application here, whatever the remote item
        // holds.
        categoriesPublicApi.getTopApplicationCategories()
            .map { it.toCategory(ApplicationType.Application) }
    }
}
