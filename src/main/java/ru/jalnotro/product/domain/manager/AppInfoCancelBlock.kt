/*
 * Cancels the manager's background and update jobs, skipping whichever is null.
 */
package ru.jalnotro.product.domain.manager

internal class AppInfoCancelBlock(
    private val manager: DownloadAppsManager,
) {
    
    operator fun invoke() {
        manager.backgroundJob?.cancel()
        manager.updateDataJob?.cancel()
    }
}
