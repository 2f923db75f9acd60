package usecase

interface UpdateNumberEnterUseCase {
    suspend fun incrementEnterNumber()
}
