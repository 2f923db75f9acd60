package usecases

interface LoadProfileUseCase {
    suspend operator fun invoke()
}
