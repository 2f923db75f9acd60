/*
 * Replaces the stored remote config with the proto form of the given settings.
 */
package ru.jalnotro.storage.domain.usecase.remote

import androidx.datastore.core.DataStore
import app.storage.tasks.toProto
import app.model4.RemoteSettings
import app.model2.RemoteAppConfig
import usecase.SaveRemoteSettingsUseCase

class SaveRemoteSettingsUseCaseImpl(
    private val datastore: DataStore<RemoteAppConfig>,
) : SaveRemoteSettingsUseCase {

    override suspend fun saveSettings(settings: RemoteSettings) {
        runCatching {
            // A failing toProto returns currentConfig, keeping the stored data unchanged; the
            // outer runCatching swallows write errors, so callers never see a failure.
            datastore.updateData { currentConfig ->
                runCatching { settings.toProto() }
                    .getOrElse { currentConfig }
            }
        }
    }
}
