package callbacks

interface DisableRequestNotificationPermissionUseCase {
    suspend operator fun invoke()
}
