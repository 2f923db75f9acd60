package usecases

interface RefreshFcmTokenUseCase {
    suspend fun refreshToken()
}
