package sync

interface CreateSyncNotificationChannelUseCase {
    operator fun invoke()
}
