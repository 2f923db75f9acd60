/*
 * Models where an app stands in its purchase, download and install cycle as a closed set of cases.
 * Each case carries only the identifiers and data that apply to it. Idle and CancelInstalling
 * carry no data.
 */
package app.button

import ru.jalnotro.core.entity.ApkSource

sealed class AppInstallState {
    data class NeedToBuy(val packageName: String) : AppInstallState()

    data class Installed(val appId: String, val packageName: String) : AppInstallState()

    /**
     * isUpdate separates updating an already installed app from a first install.
     */
    data class Downloaded(
        val appId: String,
        val packageName: String,
        val apkSources: List<ApkSource>,
        val isUpdate: Boolean,
    ) : AppInstallState()

    /**
     * Downloading and NeedDownload have identical fields, so code must check the type, not the
     * data, to tell them apart.
     */
    data class Downloading(
        val packageName: String,
        val appId: String,
        val versionName: String,
        val versionCode: Long,
    ) : AppInstallState()

    data class NeedDownload(
        val packageName: String,
        val appId: String,
        val versionName: String,
        val versionCode: Long,
    ) : AppInstallState()

    object Idle : AppInstallState()

    data object CancelInstalling : AppInstallState()
}
