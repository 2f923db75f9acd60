/*
 * Holds one immutable snapshot of a single app's identity, version, purchase, download and install
 * flags, with nullable fields for values that may be absent.
 */
package app.download3

import java.util.Date
import ru.jalnotro.core.domain.entity.InstallResult
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.entity.ApkSource

/**
 * As a data class, equality compares every field, so snapshots differing in any flag or progress
 * value are unequal, and changes are made through copy.
 */
data class AppState(
    val packageName: String,
    val appId: String?,
    val appName: String,
    val installedVersion: AppVersion?,
    val isBought: Boolean,
    val isDownloading: Boolean,
    val downloadProgress: DownloadProgress?,
    val isDownloaded: Boolean,
    val isBuying: Boolean,
    val installResult: InstallResult?,
    val errorState: Mode?,
    val apkSources: List<ApkSource>?,
    val isPurchaseFailed: Boolean,
    val appIcon: String?,
    val downloadedDate: Date?,
    val appInfo: AppInfo?,
    val isUpdate: Boolean,
    val installSource: String?,
    val isInstalling: Boolean,
    val slug: String?,
    val isCanCancelInstalling: Boolean
)
