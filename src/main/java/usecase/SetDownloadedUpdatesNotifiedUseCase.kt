package usecase

interface SetDownloadedUpdatesNotifiedUseCase {
    suspend fun setDownloadedUpdatesNotified(isNotified: Boolean)
}
