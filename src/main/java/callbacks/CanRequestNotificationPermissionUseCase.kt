package callbacks

import kotlinx.coroutines.flow.Flow

interface CanRequestNotificationPermissionUseCase {
    operator fun invoke(): Flow<Boolean>
}
