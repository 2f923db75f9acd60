package usecase

import app.model4.RemoteSettings

interface SaveRemoteSettingsUseCase {
    suspend fun saveSettings(settings: RemoteSettings)
}
