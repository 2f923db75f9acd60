/*
 * Fetches and activates Firebase Remote Config, then copies selected keys into local storage
 * through the save use case. A failed fetch or an enabled local override ends the call without
 * writing, so whatever settings were stored before stay as they are.
 */
package ru.jalnotro.storage.domain.usecase.remote

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import app.storage.tasks.awaitTask
import app.model4.RemoteSettings
import usecase.LoadRemoteSettingsUseCase

class LoadRemoteSettingsUseCaseImpl(
    private val saveRemoteSettingsUseCase: SaveRemoteSettingsUseCaseImpl,
    private val isEnableOverrideRemoteConfigUseCase: IsEnableOverrideRemoteConfigUseCaseImpl,
) : LoadRemoteSettingsUseCase {

    override suspend fun loadRemoteSettings() {
        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // 43200 seconds is 12 hours; repeated fetches within that window are answered from the
            // cached config instead of the server.
            minimumFetchIntervalInSeconds = 43200L
        }
        remoteConfig.setConfigSettingsAsync(configSettings)

        runCatching {
            remoteConfig.fetchAndActivate().awaitTask()
        }.onFailure {
            // onFailure is inline, so this return exits loadRemoteSettings itself, skipping both
            // the override check and the save.
            return
        }

        if (isEnableOverrideRemoteConfigUseCase.isEnabled()) {
            // Locally overridden settings are kept as they are
            return
        }

        // getAll()[key]?.asString() gives null when the key is absent, while getBoolean and
        // getLong fall back to defaults; the Long values are narrowed to Int.
        saveRemoteSettingsUseCase.saveSettings(
            RemoteSettings(
                isGameWaveVideoEnabled = remoteConfig.getBoolean("game_wave_video_enable"),
                isUgcVideoInAppsEnabled = remoteConfig.getBoolean("ugc_video_in_apps_enable"),
                searchCollectionType = remoteConfig.getString("search_collection_type"),
                scheduleUpdateApps = remoteConfig.getAll()["schedule_update_apps"]?.asString(),
                packageInstallerSupportAndroidSdk = remoteConfig.getLong("support_package_installer_android_sdk")
                    .toInt(),
                packageInstallerErrorTimeout = remoteConfig.getLong("package_installer_error_timeout").toInt(),
                installStoreUpdates = remoteConfig.getAll()["schedule_install_store_updates"]?.asString(),
            )
        )
    }
}
