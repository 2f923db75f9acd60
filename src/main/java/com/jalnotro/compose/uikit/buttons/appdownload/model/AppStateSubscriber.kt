/*
 * Collects the app-state flow for this app's package name into an AppStateCollector, so subscribe
 * suspends for as long as that collection runs.
 */
package com.jalnotro.compose.uikit.buttons.appdownload.model

import ru.jalnotro.core.domain.entity.app.AppInfo

internal class AppStateSubscriber(
    private val viewModel: AppDownloadViewModel,
    private val appInfo: AppInfo,
) {
    suspend fun subscribe() {
        viewModel.getAppStateUseCase(appInfo.packageName).collect(
            AppStateCollector(appInfo, viewModel),
        )
    }
}
