package userusecase

interface GetDefaultEmailBodyUseCase {
    suspend fun invoke(appName: String?): String
}
