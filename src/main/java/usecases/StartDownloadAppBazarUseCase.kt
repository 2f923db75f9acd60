package usecases

interface StartDownloadAppBazarUseCase {
    operator fun invoke()
}
