/*
 * Starts an app download by handing the app info, download source, version id and token to the
 * download manager, run inside the safe launcher's runSuspendCatching so the outcome comes back as
 * a Result<Unit>.
 */
package ru.jalnotro.product.domain.usecase

import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.product.domain.manager.DownloadAppsManager
import usecase.StartDownloadUseCase

internal class StartDownloadUseCaseImpl(
    private val downloadAppsManager: DownloadAppsManager,
    private val safeLauncher: SafeLauncherImpl
) : StartDownloadUseCase {

    override suspend fun startDownload(
        appInfo: AppInfo,
        downloadSource: String?,
        versionId: String?,
        moderToken: String?
    ): Result<Unit> {
        return safeLauncher.runSuspendCatching {
            downloadAppsManager.downloadApp(appInfo, downloadSource, versionId, moderToken)
        }
    }
}
