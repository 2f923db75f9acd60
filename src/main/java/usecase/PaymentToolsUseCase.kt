package usecase

interface PaymentToolsUseCase {
    suspend fun init()
}
