package aplususecases

interface APlusActiveUseCase {
    suspend fun checkActive(): Result<Boolean>
}
