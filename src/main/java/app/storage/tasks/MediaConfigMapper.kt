/*
 * Maps the RemoteSettings model onto the RemoteAppConfig builder, putting fixed defaults in place
 * of absent values.
 */
package app.storage.tasks

import app.model2.RemoteAppConfig
import app.model4.RemoteSettings
import app.util.isTrueValue
import ru.jalnotro.core.data.datastore.entity.GameWaveType

fun RemoteSettings.toProto(): RemoteAppConfig {
    return RemoteAppConfig.newBuilder().apply {
        setGameWaveType(
            when (isGameWaveVideoEnabled) {
                true -> GameWaveType.Video
                false -> GameWaveType.Image
                null -> GameWaveType.Unknown
            }
        )
        setIsUgcVideoInAppsEnabled(isUgcVideoInAppsEnabled.isTrueValue())
        setSearchCollectionType(searchCollectionType ?: "")
        setScheduleUpdateConfig(scheduleUpdateApps ?: "")
        setScheduleInstallStoreUpdatesConfig(installStoreUpdates ?: "")
        // For example, with no remote values the SDK level becomes 34 and the timeout becomes
        // 120_000.
        setPackageInstallerSupportAndroidSdk(packageInstallerSupportAndroidSdk ?: 34)
        setPackageInstallerErrorTimeout(packageInstallerErrorTimeout ?: 120_000)
    }.build()
}
