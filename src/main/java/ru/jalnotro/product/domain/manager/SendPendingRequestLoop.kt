/*
 * Restarts a pending request with resolved paths by deleting this user's downloads of the same
 * package, removing the request from activeDownloads, then adding it again with the given paths.
 */
package ru.jalnotro.product.domain.manager

import app.download2.DownloadManagerAppInfo
import ru.jalnotro.core.domain.entity.DownloadPath

internal class SendPendingRequestLoop(
    private val manager: DownloadAppsManager,
    private val info: DownloadManagerAppInfo,
) {
    
    suspend operator fun invoke(list: List<DownloadPath>) {
        manager.deleteDownloadsWithPackageName(
            info.appInfo.packageName,
            info.userId,
        )
        
        // Remove current request from active downloads
        manager.activeDownloads.remove(info.internalDownloadId)
        
        manager.addDownload(list, info)
    }
}
