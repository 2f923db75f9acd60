/*
 * Carries one app's download or update details; icon, APK sources and slug may be null.
 */
package app.update

import ru.jalnotro.core.entity.ApkSource

data class DownloadUpdateInfo(
    val packageName: String,
    val appName: String,
    val appIcon: String?,
    val isDownloaded: Boolean,
    val apkSources: List<ApkSource>?,
    val appId: String,
    val slug: String?,
    val isUpdate: Boolean,
)
