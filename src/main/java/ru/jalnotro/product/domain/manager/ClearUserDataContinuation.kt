/*
 * Resumes clearing user data by calling the manager's clearUserData with null.
 */
package ru.jalnotro.product.domain.manager

internal class ClearUserDataContinuation(
    private val manager: DownloadAppsManager,
) {
    
    suspend fun resume() {
        manager.clearUserData(null)
    }
}
