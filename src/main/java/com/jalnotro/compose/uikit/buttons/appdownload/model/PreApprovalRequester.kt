/*
 * Asks the view model's pre-approval install dialog use case to request pre-approval for this one
 * app.
 */
package com.jalnotro.compose.uikit.buttons.appdownload.model

import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.product.domain.usecase.PreApprovalInstallDialogUseCaseImpl

internal class PreApprovalRequester(
    private val viewModel: AppDownloadViewModel,
    private val appInfo: AppInfo,
) {
    /**
     * The use case must be the concrete implementation; any other type makes the cast throw
     * ClassCastException.
     */
    suspend fun request() {
        (viewModel.preApprovalInstallDialogUseCase as PreApprovalInstallDialogUseCaseImpl).requestPreapproval(
            arrayOf(appInfo),
        )
    }
}
