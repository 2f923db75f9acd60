/*
 * Sealed set of install states, from purchase or download needed through downloading, downloaded,
 * installing and installed, plus cancellation. Being sealed, a when over it can be exhaustive
 * without an else branch.
 */
package app.install.state

import ru.jalnotro.core.entity.ApkSource

sealed class InstallState {
    data class NeedToBuy(val packageName: String) : InstallState()
    data class NeedDownload(val packageName: String, val appId: String, val versionName: String, val versionCode: Long) : InstallState()
    data class Downloading(val packageName: String, val appId: String, val versionName: String, val versionCode: Long) : InstallState()
    data object CancelInstalling : InstallState()
    /**
     * Here appId comes before packageName, unlike NeedDownload and Downloading, so positional
     * arguments and destructuring differ between these states.
     */
    data class Downloaded(val appId: String, val packageName: String, val apkSources: List<ApkSource>, val isUpdate: Boolean) : InstallState()
    data object Installing : InstallState()
    data class Installed(val appId: String, val packageName: String) : InstallState()
}
