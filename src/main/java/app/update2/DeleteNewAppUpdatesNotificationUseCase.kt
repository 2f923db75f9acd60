package app.update2

interface DeleteNewAppUpdatesNotificationUseCase {
    fun cancelUpdatesNotification()
}
