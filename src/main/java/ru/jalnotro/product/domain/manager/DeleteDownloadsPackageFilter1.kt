/*
 * Map-entry predicate that matches values whose app packageName equals packageName; the value is
 * cast to DownloadManagerAppInfo first.
 */
package ru.jalnotro.product.domain.manager

import app.download2.DownloadManagerAppInfo

private class DeleteDownloadsPackageFilter1(
    private val packageName: String,
) : (Map.Entry<*, *>) -> Boolean {
    override fun invoke(entry: Map.Entry<*, *>): Boolean = (entry.value as DownloadManagerAppInfo).appInfo.packageName == packageName
}
