package usecase

import app.model4.RemoteSettings

interface GetRemoteSettingsUseCase {
    suspend fun fetchSettings(): Result<RemoteSettings?>
}
