package callbacks

import kotlinx.coroutines.flow.Flow

interface ShouldRequestAdsNotificationPermissionUseCase {
    operator fun invoke(): Flow<Boolean>
}
