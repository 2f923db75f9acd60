/*
 * Fetches the application categories for a catalog type from the onboarding API as a one-value
 * flow, with the request running on the given I/O dispatcher. A failed request reaches the
 * collector as an error, not as an emitted value.
 */
package ru.jalnotro.onboarding.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.jalnotro.core.domain.entity.onboarding.ApplicationCategory
import ru.jalnotro.core.domain.usecase.onboarding.GetApplicationCategoriesUseCase
import ru.jalnotro.core.entity.CatalogType
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.onboarding.data.api.OnboardingApi

internal class GetApplicationCategoriesUseCaseImpl(
    private val api: OnboardingApi,
    private val dispatcherIo: CoroutineDispatcher,
    private val safeLauncher: SafeLauncherImpl,
) : GetApplicationCategoriesUseCase {

    override fun getApplicationCategories(
        catalogType: CatalogType,
    ): Flow<List<ApplicationCategory>> {
        return flow {
            emit(
                safeLauncher.runSuspendCatching {
                    api.getCategories(
                        catalogTypeStr = catalogType.value,
                    )
                        .map { ApplicationCategory(it.name.orEmpty(), it.icon.orEmpty(), it.id.orEmpty(), it.description.orEmpty()) }
                }.getOrThrow(),
            )
        }.flowOn(dispatcherIo)
    }
}
