package authapi

interface GetIsFirstLoginUseCase {
    suspend fun isFirstLogin(): Boolean
}
