/*
 * Predicate that is true when any recorded error has the same app id as the item, so an empty
 * error list matches nothing.
 */
package ru.jalnotro.product.domain.manager

import app.download2.DownloadAppInfo
import app.download2.DownloadManagerAppInfo

internal class GetDownloadsDataFilter(
    private val errors: MutableList<DownloadManagerAppInfo>,
) : (DownloadAppInfo) -> Boolean {
    override fun invoke(item: DownloadAppInfo): Boolean = errors.any { it.appInfo.id == item.appInfo.id }
}
