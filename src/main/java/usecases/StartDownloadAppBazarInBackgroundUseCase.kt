package usecases

interface StartDownloadAppBazarInBackgroundUseCase {
    suspend fun invoke()
}
