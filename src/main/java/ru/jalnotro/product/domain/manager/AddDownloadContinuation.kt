/*
 * Resumes adding a download by calling the manager's addDownload with two nulls.
 */
package ru.jalnotro.product.domain.manager

internal class AddDownloadContinuation(
    private val manager: DownloadAppsManager,
) {
    
    suspend fun resume() {
        manager.addDownload(null, null)
    }
}
