/*
 * Map-entry predicate that matches values whose requestId equals the given appInfo's; a value that
 * is not DownloadManagerAppInfo makes the cast throw.
 */
package ru.jalnotro.product.domain.manager

import app.download2.DownloadManagerAppInfo

private class DeleteDownloadsAppFilter3(
    private val appInfo: DownloadManagerAppInfo,
) : (Map.Entry<*, *>) -> Boolean {
    override fun invoke(entry: Map.Entry<*, *>): Boolean = (entry.value as DownloadManagerAppInfo).requestId == appInfo.requestId
}
