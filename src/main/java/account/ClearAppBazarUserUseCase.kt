package account

interface ClearAppBazarUserUseCase {
    suspend fun process(param: String)
}
