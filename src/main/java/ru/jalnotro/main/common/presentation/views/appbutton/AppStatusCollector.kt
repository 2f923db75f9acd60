/*
 * Turns each AppState emitted for one app into view-model state. It stores the raw state, derives
 * an AppInstallState when version info exists, and then publishes a fresh button UI state. Each
 * emission overwrites these values, so the latest emission wins. Without version info,
 * appInstallState keeps whatever value it had before.
 */
package ru.jalnotro.main.common.presentation.views.appbutton

import app.button.AppButtonUiState
import app.button.AppInstallState
import app.download3.AppState
import app.util.isTrue
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import ru.jalnotro.core.domain.entity.DistributionModel
import ru.jalnotro.core.domain.entity.app.AppInfo

internal class AppStatusCollector(
    private val viewModel: AppDownloadViewModel,
    private val appInfo: AppInfo,
) : FlowCollector<AppState?> {

    override suspend fun emit(value: AppState?) {
        handleAppStatus(value)
    }

    private suspend fun handleAppStatus(state: AppState?) {
        viewModel.appState = state
        val versionInfo = appInfo.versionInfo

        // Missing version info counts as an unsupported SDK; it does not skip the UI update.
        val versionSdkSupported = if (versionInfo == null) false
        else viewModel.checkCompatibility(
            versionInfo.minAndroidSdkLevel,
            versionInfo.targetAndroidSdkLevel,
        )

        // The install state is only derived when the app has version info
        if (versionInfo != null) {
            val isInstalling = state?.isInstalling.isTrue()
            val isCanCancelInstalling = state?.isCanCancelInstalling.isTrue() && isInstalling
            val isDownloaded = state?.isDownloaded.isTrue() && state?.apkSources != null
            // A null installedVersion, which is also the case when state itself is null, counts as
            // needing a download. So an app that is not installed never reaches Installed.
            val hasUpdate = viewModel.isUpdateAvailable(appInfo, state) || state?.installedVersion == null
            // Free apps count as bought even when no state is present.
            val isBought = state?.isBought.isTrue() || appInfo.distributionModel == DistributionModel.Free
            val isDownloading = state?.isDownloading.isTrue()

            // The branch order sets the priority. Installing beats downloaded, which beats
            // downloading. For example, with isDownloaded and isDownloading both true the result
            // is Downloaded. A paid, unbought app with hasUpdate true yields NeedToBuy whether or
            // not it is downloading.
            viewModel.appInstallState = when {
                isCanCancelInstalling -> {
                    AppInstallState.CancelInstalling
                }

                isInstalling -> {
                    AppInstallState.Idle
                }

                // The non-null assertions hold because isDownloaded requires both state and its
                // apkSources to be non-null.
                isDownloaded -> {
                    AppInstallState.Downloaded(
                        apkSources = state?.apkSources!!,
                        isUpdate = state!!.isUpdate,
                        appId = appInfo.id,
                        packageName = appInfo.packageName,
                    )
                }

                isDownloading && hasUpdate && isBought -> {
                    AppInstallState.Downloading(
                        versionCode = versionInfo.versionCode,
                        packageName = appInfo.packageName,
                        appId = appInfo.id,
                        versionName = versionInfo.versionName,
                    )
                }

                hasUpdate && isBought -> {
                    AppInstallState.NeedDownload(
                        versionCode = versionInfo.versionCode,
                        packageName = appInfo.packageName,
                        appId = appInfo.id,
                        versionName = versionInfo.versionName,
                    )
                }

                hasUpdate -> {
                    AppInstallState.NeedToBuy(appInfo.packageName)
                }

                else -> {
                    AppInstallState.Installed(appInfo.id, appInfo.packageName)
                }
            }
        }

        // The button state is rebuilt on every emission, even when appInstallState was left
        // unchanged.
        val uiState = viewModel.createButtonUiState(appInfo, state, versionSdkSupported)
        viewModel.mutableButtonUiState.update { AppButtonUiState(uiState) }
    }
}
