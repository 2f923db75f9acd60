/*
 * Map-entry predicate that is true when the value's appInfo.packageName equals packageName; the
 * cast throws on other value types.
 */
package ru.jalnotro.product.domain.manager

import app.download2.DownloadManagerAppInfo

private class DeleteDownloadsPackageFilter2(
    private val packageName: String,
) : (Map.Entry<*, *>) -> Boolean {
    override fun invoke(entry: Map.Entry<*, *>): Boolean = (entry.value as DownloadManagerAppInfo).appInfo.packageName == packageName
}
