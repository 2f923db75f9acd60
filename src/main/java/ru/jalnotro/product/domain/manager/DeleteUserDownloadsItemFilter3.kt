/*
 * Map-entry predicate that is true when the value's requestId equals item's requestId; values must
 * be DownloadManagerAppInfo or the cast fails.
 */
package ru.jalnotro.product.domain.manager

import app.download2.DownloadManagerAppInfo

private class DeleteUserDownloadsItemFilter3(
    private val item: DownloadManagerAppInfo,
) : (Map.Entry<*, *>) -> Boolean {
    override fun invoke(entry: Map.Entry<*, *>): Boolean = (entry.value as DownloadManagerAppInfo).requestId == item.requestId
}
