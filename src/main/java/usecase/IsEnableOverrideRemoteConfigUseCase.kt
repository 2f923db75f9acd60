package usecase

interface IsEnableOverrideRemoteConfigUseCase {
    suspend fun isEnabled(): Boolean
}
