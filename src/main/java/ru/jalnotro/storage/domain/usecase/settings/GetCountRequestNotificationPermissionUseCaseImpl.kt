/*
 * Reads the stored count of notification permission requests once, returning 0 if the read throws.
 */
package ru.jalnotro.storage.domain.usecase.settings

import androidx.datastore.core.DataStore
import app.model2.UserPreferences
import callbacks.GetCountRequestNotificationPermissionUseCase
import kotlinx.coroutines.flow.first

class GetCountRequestNotificationPermissionUseCaseImpl(
    private val dataStore: DataStore<UserPreferences>
) : GetCountRequestNotificationPermissionUseCase {
    override suspend operator fun invoke(): Int {
        return try {
            // first() suspends until DataStore delivers its current snapshot, then stops
            // collecting, so later changes are not seen.
            dataStore.data.first().countRequestNotificationPermission
        } catch (throwable: Throwable) {
            0
        }
    }
}
