package callbacks

interface IncrementCountRequestNotificationPermissionUseCase {
    operator fun invoke()
}
