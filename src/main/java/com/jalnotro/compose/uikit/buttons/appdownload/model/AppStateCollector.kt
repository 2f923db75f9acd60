/*
 * Turns each emitted AppState, possibly null, into a button action and a fresh button UI state on
 * the shared view model. emit only forwards to applyState, which first works out version
 * compatibility, then picks an install action by priority, then builds and publishes the UI state.
 * The action is picked only when the app has version info. The view model's buttonAction is
 * assigned before buildButtonState runs, and the result replaces the view model's state.
 */
package com.jalnotro.compose.uikit.buttons.appdownload.model

import app.install.state.AppButtonUiState
import app.install.state.InstallState.CancelInstalling
import app.install.state.InstallState.Downloaded
import app.install.state.InstallState.Downloading
import app.install.state.InstallState.Installed
import app.install.state.InstallState.Installing
import app.install.state.InstallState.NeedDownload
import app.install.state.InstallState.NeedToBuy
import app.download3.AppState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import ru.jalnotro.core.domain.entity.DistributionModel
import ru.jalnotro.core.domain.entity.app.AppInfo
import app.util.isTrue

class AppStateCollector(
    val appInfo: AppInfo,
    val viewModel: AppDownloadViewModel,
) : FlowCollector<AppState?> {
    override suspend fun emit(value: AppState?) {
        applyState(value)
    }

    private suspend fun applyState(appState: AppState?) {
        // Version compatibility, false when there is no version info
        val versionCompat = appInfo.versionInfo?.run {
            viewModel.checkCompatibility(
                minAndroidSdkLevel,
                targetAndroidSdkLevel,
            )
        } ?: false

        // ButtonAction logic
        val versionInfo = appInfo.versionInfo
        // Without version info, buttonAction keeps its previous value and only the UI state below
        // is refreshed.
        if (versionInfo != null) {
            val isInstalling = appState?.isInstalling.isTrue()
            // Cancelling is offered only while an install is running, so a cancel flag alone never
            // yields CancelInstalling.
            val isCanCancelInstalling = appState?.isCanCancelInstalling.isTrue() && isInstalling
            // Both a downloaded flag and APK sources are needed, which is what makes the double
            // non-null assertion in the Downloaded branch hold.
            val appLocalInstalled = appState?.isDownloaded.isTrue() && appState?.apkSources != null
            // True when no version is installed yet or the view model reports an update for this
            // app and state.
            val canInstall = viewModel.isUpdateAvailable(appInfo, appState) ||
                appState?.installedVersion == null
            val isAppBoughtOrFree = appState?.isBought.isTrue() ||
                appInfo.distributionModel == DistributionModel.Free
            val isDownloading = appState?.isDownloading.isTrue()
            // Branches are checked top to bottom, so the first match wins. For example,
            // downloading an unpaid, non-free app with canInstall true skips Downloading and
            // NeedDownload and lands on NeedToBuy.
            viewModel.buttonAction = when {
                isCanCancelInstalling -> CancelInstalling
                isInstalling -> Installing
                appLocalInstalled -> Downloaded(
                    appInfo.id,
                    appInfo.packageName,
                    appState!!.apkSources!!, // appLocalInstalled = true
                    appState.isUpdate,
                )

                isDownloading && canInstall && isAppBoughtOrFree ->
                    Downloading(
                        appInfo.packageName,
                        appInfo.id,
                        versionInfo.versionName,
                        versionInfo.versionCode,
                    )

                canInstall && isAppBoughtOrFree ->
                    NeedDownload(
                        appInfo.packageName,
                        appInfo.id,
                        versionInfo.versionName,
                        versionInfo.versionCode,
                    )

                // The else branch gives Installed when a version is installed and no update is
                // available.
                canInstall -> NeedToBuy(appInfo.packageName)
                else ->
                    Installed(appInfo.id, appInfo.packageName)
            }
        }

        // Apply state
        val newState = viewModel.buildButtonState(appInfo, appState, versionCompat)
        // The whole UI state is replaced with a new wrapper around the built state.
        viewModel.state.update { AppButtonUiState(newState) }
    }
}
