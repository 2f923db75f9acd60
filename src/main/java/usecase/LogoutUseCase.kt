package usecase

interface LogoutUseCase {
    suspend fun logout()
}
