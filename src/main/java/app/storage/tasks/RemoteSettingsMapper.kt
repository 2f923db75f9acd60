package app.storage.tasks

import app.model2.RemoteAppConfig
import app.model4.RemoteSettings
import ru.jalnotro.core.data.datastore.entity.GameWaveType

/**
 * Reads the stored config back into settings, the reverse of toProto: an empty string and an
 * unknown game wave type stand for an absent value.
 */
object RemoteSettingsMapper {
    fun map(config: RemoteAppConfig?): RemoteSettings? = config?.run {
        RemoteSettings(
            isGameWaveVideoEnabled = when (gameWaveType) {
                GameWaveType.Video -> true
                GameWaveType.Image -> false
                else -> null
            },
            isUgcVideoInAppsEnabled = isUgcVideoInAppsEnabled,
            searchCollectionType = searchCollectionType.ifEmpty { null },
            scheduleUpdateApps = scheduleUpdateConfig.ifEmpty { null },
            packageInstallerSupportAndroidSdk = packageInstallerSupportAndroidSdk,
            packageInstallerErrorTimeout = packageInstallerErrorTimeout,
            installStoreUpdates = scheduleInstallStoreUpdatesConfig.ifEmpty { null },
        )
    }
}
