package account

interface ClearAppBazarUserInfoUseCase {
    suspend fun deliver(param: String)
}
