package usecase

interface SavePlayedWebGamesUseCase {
    suspend fun savePlayedGame(gameId: String )
}
