/*
 * Asks the view model's pre-approval install dialog use case to request preapproval for this
 * single app.
 */
package ru.jalnotro.main.common.presentation.views.appbutton

import ru.jalnotro.core.domain.entity.app.AppInfo

internal class PreapprovalRequestStep(
    private val viewModel: AppDownloadViewModel,
    private val appInfo: AppInfo,
) {

    suspend fun run() {
        viewModel.preApprovalInstallDialogUseCase.requestPreapproval(arrayOf(appInfo))
    }
}
