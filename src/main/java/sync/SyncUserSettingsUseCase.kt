package sync

interface SyncUserSettingsUseCase {
    suspend fun refresh()
}
