/*
 * Handles a failed pending request by dropping it from activeDownloads and storing a copy in
 * pendingRequests under internalDownloadId, marked with an unknown-error reason and fullStatus -1.
 */
package ru.jalnotro.product.domain.manager

import android.app.DownloadManager
import app.download2.DownloadManagerAppInfo
import ru.jalnotro.core.domain.entity.exception.JalnoTroException

internal class SendPendingRequestError(
    private val manager: DownloadAppsManager,
    private val info: DownloadManagerAppInfo,
) {
    
    operator fun invoke(exception: JalnoTroException) {
        // Remove current request from active downloads
        manager.activeDownloads.remove(info.internalDownloadId)
        
        manager.pendingRequests[info.internalDownloadId] = info.copy(
            reason = DownloadManager.ERROR_UNKNOWN,
            fullStatus = -1,
        )
    }
}
