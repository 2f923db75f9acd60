/*
 * Pairs an app's AppInfo with its current DownloadState and related download details, including
 * whether the download is an update.
 */
package app.download2

import java.util.Date
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.entity.ApkSource

data class DownloadAppInfo(
    val state: DownloadState,
    val apkSources: List<ApkSource>?,
    val downloadedDate: Date?,
    val appInfo: AppInfo,
    val isUpdate: Boolean,
    val downloadSource: String?,
)
