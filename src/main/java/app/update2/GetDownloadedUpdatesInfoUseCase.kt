package app.update2

import app.update.DownloadUpdateInfo

interface GetDownloadedUpdatesInfoUseCase {
    fun getDownloadedApps(): List<DownloadUpdateInfo>
}
