/*
 * Looks up the info of one installed app by its exact package name.
 */
package ru.jalnotro.product.domain.usecase

import app.model4.InstalledAppInfo
import ru.jalnotro.product.domain.manager.InstalledAppsManager
import usecases.GetInstalledAppInfoUseCase

class GetInstalledAppInfoUseCaseImpl(
    private val installedAppsManager: InstalledAppsManager,
) : GetInstalledAppInfoUseCase {

    override suspend operator fun invoke(packageName: String): InstalledAppInfo? {
        // The manager's full list is fetched and scanned on every call. The first match wins when
        // entries repeat, and the result is null when nothing matches.
        return installedAppsManager.getInstalledAppsInfo().firstOrNull { installed ->
            installed.packageName == packageName
        }
    }
}
