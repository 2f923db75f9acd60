/*
 * Collects installed package names and asks UpdateLastVersionsUseCaseImpl for their latest
 * versions, returning its Result. A failure while reading installed apps becomes a failed Result
 * carrying that exception instead of being thrown.
 */
package ru.jalnotro.update.domain.usecase

import app.model4.AppsUpdates
import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import ru.jalnotro.product.domain.usecase.InstalledAppsManagerWrapper
import ru.jalnotro.product.domain.usecase.UpdateLastVersionsUseCaseImpl
import updates.UpdateLastVersionsForInstalledAppsUseCase

class UpdateLastVersionsForInstalledAppsUseCaseImpl(
    private val getInstalledAppsInfoUseCase: InstalledAppsManagerWrapper,
    private val updateLastVersionsUseCase: UpdateLastVersionsUseCaseImpl
) : UpdateLastVersionsForInstalledAppsUseCase {
    override suspend fun invoke(): Result<AppsUpdates> {
        val installedApps = runCatching {
            // An empty installed list still maps to an empty names list, which is passed on rather
            // than treated as a failure.
            getInstalledAppsInfoUseCase.installedAppsManager.getInstalledAppsInfo().map { it.packageName }
        }
        // The JalnoTroException fallback applies only when there is neither a value nor an
        // exception.
        return installedApps.getOrNull()
            ?.let { installedAppsNames ->
                updateLastVersionsUseCase(installedAppsNames)
            }
            ?: Result.failure(installedApps.exceptionOrNull() ?: JalnoTroException("Failed to get installed packages"))
    }
}
