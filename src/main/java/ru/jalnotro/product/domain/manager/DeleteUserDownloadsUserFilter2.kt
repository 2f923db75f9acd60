/*
 * Map-entry predicate that is true when the value's userId equals userId; the cast throws on other
 * value types.
 */
package ru.jalnotro.product.domain.manager

import app.download2.DownloadManagerAppInfo

private class DeleteUserDownloadsUserFilter2(
    private val userId: String,
) : (Map.Entry<*, *>) -> Boolean {
    override fun invoke(entry: Map.Entry<*, *>): Boolean = (entry.value as DownloadManagerAppInfo).userId == userId
}
