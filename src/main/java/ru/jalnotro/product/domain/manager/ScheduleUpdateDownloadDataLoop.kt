/*
 * Polls download data about once a second while the scope is active and emits each snapshot to the
 * manager's appInfoFlow.
 */
package ru.jalnotro.product.domain.manager

import app.download2.DownloadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class ScheduleUpdateDownloadDataLoop(
    private val manager: DownloadAppsManager,
) {
    
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            // isBusy makes overlapping refreshes skip a pass, and finally releases it even when
            // fetching or emitting throws.
            if (manager.isBusy.compareAndSet(false, true)) {
                try {
                    val appInfo = manager.getDownloadsData()
                    manager.appInfoFlow.emit(appInfo)

                    // Keeps scheduling updates while a download is in progress, otherwise cancels
                    // updateDataJob.
                    if (appInfo.any { it.state is DownloadState.Downloading }) {
                        manager.scheduleUpdateDownloadData()
                    } else {
                        manager.updateDataJob?.cancel()
                    }
                } finally {
                    manager.isBusy.set(false)
                }
            }
            // The delay runs whether or not this pass took the guard.
            delay(1000L)
        }
    }
}
