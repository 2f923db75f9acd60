package usecase

interface GetDownloadedUpdatesNotifiedUseCase {
    suspend fun fetchDownloadedUpdatesNotified(): Boolean
}
