/*
 * Collects the use case's state flow for appInfo's package and passes each emitted state to an
 * AppStatusCollector until the flow ends.
 */
package ru.jalnotro.main.common.presentation.views.appbutton

import ru.jalnotro.core.domain.entity.app.AppInfo

internal class AppStateJob(
    private val viewModel: AppDownloadViewModel,
    private val appInfo: AppInfo,
) {

    suspend fun collectAppState() {
        viewModel.getAppStateUseCase.invoke(appInfo.packageName)
            .collect(AppStatusCollector(viewModel, appInfo))
    }
}
