/*
 * Deletes a downloaded app by package name through the download manager, with the safe launcher
 * turning any thrown failure into a failed Result.
 */
package ru.jalnotro.product.domain.usecase

import ru.jalnotro.core.domain.SafeLauncher
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.product.domain.manager.DownloadAppsManager
import usecases.DeleteDownloadUseCase

class DeleteDownloadUseCaseImpl(
    private val downloadAppsManager: DownloadAppsManager,
    safeLauncher: SafeLauncherImpl,
) : DeleteDownloadUseCase {
    /**
     * Stored as the SafeLauncher interface; only its runSuspendCatching is used.
     */
    private val safeLauncher: SafeLauncher = safeLauncher

    override suspend fun deleteDownload(packageName: String): Result<Unit> =
        safeLauncher.runSuspendCatching { downloadAppsManager.deleteDownload(packageName) }
}
