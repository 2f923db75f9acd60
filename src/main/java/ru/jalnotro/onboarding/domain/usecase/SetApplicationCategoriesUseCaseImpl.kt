/*
 * Sends the given category list to the onboarding API on the I/O dispatcher and reports completion
 * as a flow.
 */
package ru.jalnotro.onboarding.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.jalnotro.core.domain.usecase.onboarding.SetApplicationCategoriesUseCase
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.onboarding.data.api.OnboardingApi
import ru.jalnotro.onboarding.data.entity.SetCategoriesRequest

internal class SetApplicationCategoriesUseCaseImpl(
    private val api: OnboardingApi,
    private val dispatcherIo: CoroutineDispatcher,
    private val safeLauncher: SafeLauncherImpl,
) : SetApplicationCategoriesUseCase {

    override fun setApplicationCategories(data: List<String>): Flow<Unit> {
        return flow {
            // getOrThrow rethrows any failure the launcher caught, so the flow ends with that
            // error before anything is emitted.
            safeLauncher.runSuspendCatching {
                api.setCategories(
                    request = SetCategoriesRequest(
                        categories = data,
                    ),
                )
            }.getOrThrow()
            // Unit is the only value, and it marks a finished request.
            emit(Unit)
        }.flowOn(dispatcherIo)
    }
}
