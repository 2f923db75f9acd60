package usecase

/** Fetches the remote settings and stores them for the rest of the app. */
interface LoadRemoteSettingsUseCase {
    suspend fun loadRemoteSettings()
}
