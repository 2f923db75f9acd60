/*
 * Launches user-change tracking in the manager's scope, stores that job as backgroundJob, then
 * schedules the download-data updates.
 */
package ru.jalnotro.product.domain.manager

import kotlinx.coroutines.launch

internal class AppInfoSubscribeBlock(
    private val manager: DownloadAppsManager,
) {
    
    suspend operator fun invoke() {
        manager.backgroundJob = manager.scope.launch {
            manager.subscribeUserChange()
        }
        manager.scheduleUpdateDownloadData()
    }
}
