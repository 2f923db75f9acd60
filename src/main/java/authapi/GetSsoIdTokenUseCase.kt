package authapi

interface GetSsoIdTokenUseCase {
    suspend fun getSsoIdToken(): String
}
