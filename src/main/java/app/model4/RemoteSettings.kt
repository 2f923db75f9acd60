/*
 * Settings bundle in which every field is nullable, so any flag, string or integer may be absent.
 */
package app.model4

data class RemoteSettings(
    val isGameWaveVideoEnabled: Boolean?,
    val isUgcVideoInAppsEnabled: Boolean?,
    val searchCollectionType: String?,
    val scheduleUpdateApps: String?,
    val packageInstallerSupportAndroidSdk: Int?,
    val packageInstallerErrorTimeout: Int?,
    val installStoreUpdates: String?,
)
