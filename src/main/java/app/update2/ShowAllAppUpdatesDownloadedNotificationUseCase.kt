package app.update2

import app.update.DownloadUpdateInfo

interface ShowAllAppUpdatesDownloadedNotificationUseCase {
    suspend fun postNotifications(apps: List<DownloadUpdateInfo>)
}
