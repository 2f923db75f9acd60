package callbacks

interface GetCountRequestNotificationPermissionUseCase {
    suspend operator fun invoke(): Int
}
