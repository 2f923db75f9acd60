package ru.jalnotro.product.domain.manager

import android.app.DownloadManager
import app.download2.DownloadManagerAppInfo
import java.net.HttpURLConnection
import ru.jalnotro.core.domain.handleResponse

internal suspend fun DownloadAppsManager.sendPendingRequest(downloadAppInfo: DownloadManagerAppInfo) {
    // On no network or a 401, the download leaves activeDownloads and is parked in pendingRequests
    // under its app id, replacing any earlier entry for that app. Only reason differs.
    handleResponse(
        result = getDownloadApplicationPathUseCase.getDownloadApplicationPath(
            id = downloadAppInfo.appInfo.id,
            title = downloadAppInfo.appInfo.name,
            versionId = downloadAppInfo.versionId,
            moderToken = downloadAppInfo.moderToken
        ),
        onSuccess = { SendPendingRequestLoop(this, downloadAppInfo)(it) },
        onError = { SendPendingRequestError(this, downloadAppInfo)(it) },
        onNoNetwork = {
            activeDownloads.remove(downloadAppInfo.internalDownloadId)
            pendingRequests[downloadAppInfo.appInfo.id] =
                downloadAppInfo.copy(fullStatus = 1000, reason = DownloadManager.PAUSED_WAITING_FOR_NETWORK)
            true
        },
        onNotAuthorized = {
            activeDownloads.remove(downloadAppInfo.internalDownloadId)
            pendingRequests[downloadAppInfo.appInfo.id] =
                downloadAppInfo.copy(fullStatus = 1000, reason = HttpURLConnection.HTTP_UNAUTHORIZED)
            true
        }
    )
}
