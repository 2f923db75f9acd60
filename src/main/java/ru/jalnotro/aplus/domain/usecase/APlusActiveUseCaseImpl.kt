package ru.jalnotro.aplus.domain.usecase

import aplususecases.APlusActiveUseCase
import ru.jalnotro.core.domain.SafeRunner
import ru.jalnotro.network.domain.SafeLauncherImpl

class APlusActiveUseCaseImpl(
    safeLauncher: SafeLauncherImpl,
) : APlusActiveUseCase {

    private val safeLauncher: SafeRunner = safeLauncher

    /**
     * The block always yields false; runSuspendCatching wraps that value in the Result.
     */
    override suspend fun checkActive(): Result<Boolean> =
        safeLauncher.runSuspendCatching(
            block = {
                false
            }
        )

}
