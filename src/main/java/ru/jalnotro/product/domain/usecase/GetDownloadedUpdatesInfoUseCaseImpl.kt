/*
 * Builds the list of downloaded updates for the current user. It reads four sources on its own:
 * downloaded updates, installed apps, bought apps and latest versions. A failure in any one of
 * them yields an empty list instead of an exception. Each downloaded update then becomes an
 * UpdateInfo built from its own app record and download status.
 */
package ru.jalnotro.product.domain.usecase

import ru.jalnotro.core.domain.entity.DistributionModel
import ru.jalnotro.core.domain.entity.update.UpdateInfo
import ru.jalnotro.core.domain.usecase.updates.GetDownloadedUpdatesInfoUseCase
import ru.jalnotro.product.domain.entity.UpdateStatus
import ru.jalnotro.product.domain.manager.DownloadAppsManager
import ru.jalnotro.storage.domain.usecase.GetLastVersionsUseCaseImpl

internal class GetDownloadedUpdatesInfoUseCaseImpl(
    private val downloadAppsManager: DownloadAppsManager,
    private val getInstalledAppsInfoUseCase: GetInstalledAppsInfoUseCase,
    private val getLastVersionsUseCase: GetLastVersionsUseCaseImpl,
    private val getUserBoughtAppsUseCase: GetUserBoughtAppsUseCaseImpl,
) : GetDownloadedUpdatesInfoUseCase {
    override suspend fun getDownloadedUpdatesInfo(): List<UpdateInfo> {
        // Exceptions from each source are swallowed here. With no downloads the result is empty
        // whatever the other sources return.
        val downloadedApps = runCatching { downloadAppsManager.getDownloadedUpdates() }.getOrDefault(emptyList())
        val installedApps = runCatching { getInstalledAppsInfoUseCase.installedAppsStorage.getInstalledApps() }.getOrDefault(emptyList())
        val boughtApps = runCatching { getUserBoughtAppsUseCase.getUserBoughtApps() }.getOrDefault(emptyList())
        // The version check below is strict: installed code 11 against latest code 12 qualifies,
        // but 12 against 12 does not.
        val recentVersions = runCatching { getLastVersionsUseCase.getLastVersions() }.getOrDefault(emptyList())
        // Apps that are free or bought and whose latest version is newer than the installed one
        val remoteApps = recentVersions.filter { info ->
            (info.distributionModel == DistributionModel.Free || boughtApps.any { it.packageName == info.packageName }) &&
                    installedApps.any { it.packageName == info.packageName && it.versionCode < info.version.code }
        }
        return downloadedApps.map {
            val remoteApp = remoteApps.find { downloadedApp -> downloadedApp.packageName == it.appInfo.packageName }
            // isFilePresent is true only for the pending status. versionName comes from the
            // download record and versionCode from its app info.
            UpdateInfo(
                packageName = it.appInfo.packageName,
                title = it.appInfo.title,
                icon = it.appInfo.icon,
                isFilePresent = it.status is UpdateStatus.UpdateStatusPending,
                versionName = it.versionName,
                versionCode = it.appInfo.versionCode,
            )
        }
    }
}
