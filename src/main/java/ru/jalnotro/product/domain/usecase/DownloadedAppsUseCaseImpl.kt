/*
 * Turns the download manager's current records into DownloadUpdateInfo entries, copying the
 * package name, name, icon, id, slug, APK sources and update flag from each record. An exception
 * from getDownloadsData gives an empty list, so callers see no difference between a failure and
 * having no downloads.
 */
package ru.jalnotro.product.domain.usecase

import app.download2.DownloadState
import ru.jalnotro.product.domain.manager.DownloadAppsManager
import app.update.DownloadUpdateInfo
import app.update2.GetDownloadedUpdatesInfoUseCase

class DownloadedAppsUseCaseImpl(
    private val downloadAppsManager: DownloadAppsManager,
) : GetDownloadedUpdatesInfoUseCase {

    override fun getDownloadedApps(): List<DownloadUpdateInfo> {
        // runCatching covers only the fetch; an exception thrown while mapping still propagates.
        return runCatching { downloadAppsManager.getDownloadsData() }
            .getOrElse { emptyList() }
            .map { downloadsData ->
                val appInfo = downloadsData.appInfo
                // isDownloaded is true exactly when the download state is DownloadState.Downloaded.
                DownloadUpdateInfo(
                    packageName = appInfo.packageName,
                    appName = appInfo.name,
                    appIcon = appInfo.iconUrl,
                    isDownloaded = downloadsData.state is DownloadState.Downloaded,
                    apkSources = downloadsData.apkSources,
                    appId = appInfo.id,
                    slug = appInfo.slug,
                    isUpdate = downloadsData.isUpdate,
                )
            }
    }
}
