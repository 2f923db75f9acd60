package callbacks

interface GetLastRequestNotificationPermissionUseCase {
    suspend operator fun invoke(): Long
}
