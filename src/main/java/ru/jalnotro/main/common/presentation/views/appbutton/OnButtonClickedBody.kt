/*
 * Ignores the click unless both install state and app info are set.
 */
package ru.jalnotro.main.common.presentation.views.appbutton

internal suspend fun AppDownloadViewModel.onButtonClickedBody() {
    val installState = appInstallState ?: return
    val appInfo = appInfo ?: return
    handleAppButtonClick(
        installState,
        appInfo,
    )
}
