/*
 * Carries one app's download-manager record as plain values: identifiers, status and reason codes,
 * byte progress, split details and version data, next to its AppInfo.
 */
package app.download2

import java.util.Date
import ru.jalnotro.core.domain.entity.app.AppInfo

data class DownloadManagerAppInfo(
    val requestId: String,
    val data: Map<Long, DownloadManagerAppInfoData?>,
    val fullStatus: Int,
    val reason: Int,
    val userId: String,
    val internalDownloadId: String,
    val downloadedBytes: Long,
    val totalBytes: Long,
    val updatedAt: Date?,
    val appInfo: AppInfo,
    val isUpdate: Boolean,
    val downloadSource: String?,
    val title: String?,
    val hasSplits: Boolean?,
    val splitStatus: Int,
    val splitCount: Int,
    val versionId: String?,
    val moderToken: String?,
)
