/*
 * Builds the list of installed apps that can be updated. It reads the bought apps and the
 * installed packages, asks updateLastVersionsUseCase for the latest versions of the installed
 * package names, and keeps only entries whose published version code is above the installed one
 * and that are free or bought. Failures from the three sources are folded into one Result, and the
 * version lookup's error takes priority.
 */
package ru.jalnotro.update.domain.usecase

import app.model4.AppsUpdates
import app.update2.GetNewVersionsForInstalledAppsUseCase
import ru.jalnotro.core.domain.entity.DistributionModel
import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import ru.jalnotro.core.utils.extensions.longOrZero
import ru.jalnotro.product.domain.usecase.GetBoughtAppsUseCaseImpl
import ru.jalnotro.product.domain.usecase.InstalledAppsManagerWrapper
import ru.jalnotro.product.domain.usecase.UpdateLastVersionsUseCaseImpl

class GetNewVersionsForInstalledAppsUseCaseImpl(
    private val getInstalledAppsInfoUseCase: InstalledAppsManagerWrapper,
    private val updateLastVersionsUseCase: UpdateLastVersionsUseCaseImpl,
    private val getBoughtAppsUseCase: GetBoughtAppsUseCaseImpl,
) : GetNewVersionsForInstalledAppsUseCase {

    override suspend fun invoke(): Result<AppsUpdates> {
        val boughtApps = getBoughtAppsUseCase.getBoughtApps()
        // runCatching turns a throw from the installed-apps query into a failed Result, so that
        // error can still be reported at the end.
        val installedApps = runCatching { getInstalledAppsInfoUseCase.installedAppsManager.getInstalledAppsInfo() }

        // If the installed list failed, lastVersions stays null and no version lookup is made.
        val lastVersions = installedApps.getOrNull()?.map { lc -> lc.packageName }
            ?.let { updateLastVersionsUseCase(it) }
        val appsUpdates = lastVersions?.getOrNull()

        if (appsUpdates != null) {
            // Keep installed apps with a newer published version that are free or already bought
            val updatesApps = appsUpdates.apps.filter { uApp ->
                val installed = installedApps.getOrNull()?.find { sApp -> sApp.packageName == uApp.packageName }
                // If the bought-apps call failed, bought is null and only free apps survive; that
                // failure is not reported when versions were found.
                val bought = boughtApps.getOrNull()?.find { bApp -> bApp.packageName == uApp.packageName }
                // A missing published code counts as zero through longOrZero, so that entry is
                // dropped for any installed code of zero or more; e.g. installed 5 with published
                // 7 passes.
                installed != null && installed.versionCode < uApp.publishedVersion?.code.longOrZero() &&
                        (uApp.distributionModel == DistributionModel.Free || bought != null)
            }
            return Result.success(AppsUpdates(updatesApps))
        }

        // The generic exception is used only when none of the three Results carries an error.
        return Result.failure(
            lastVersions?.exceptionOrNull()
                ?: boughtApps.exceptionOrNull()
                ?: installedApps.exceptionOrNull()
                ?: JalnoTroException(message = "Failed to get installed packages"),
        )
    }
}
