/*
 * Merges a replacement download entry into the entry whose title equals key; any other entry is
 * returned unchanged.
 */
package ru.jalnotro.product.domain.manager

import android.app.DownloadManager
import app.download2.DownloadManagerAppInfo
import java.util.function.UnaryOperator

class EntryMerger(private val key: String, private val replacement: DownloadManagerAppInfo) : UnaryOperator<DownloadManagerAppInfo> {
    override fun apply(old: DownloadManagerAppInfo): DownloadManagerAppInfo {
        return if (old.title == key) {
            // A successful replacement keeps the old status
            val newStatus = if (replacement.splitStatus == DownloadManager.STATUS_SUCCESSFUL) old.splitStatus else replacement.splitStatus
            // Byte counts add and data concatenates, so 300 old plus 200 new bytes gives 500;
            // reason resets to 0 and both statuses take newStatus.
            old.copy(
                fullStatus = newStatus,
                reason = 0,
                downloadedBytes = old.downloadedBytes + replacement.downloadedBytes,
                data = old.data + replacement.data,
                splitStatus = newStatus
            )
        } else old
    }
}
