/*
 * Reads the stored time of the last notification permission request from the preferences DataStore
 * as a Long, suspending the caller until it is available.
 */
package ru.jalnotro.storage.domain.usecase.settings

import androidx.datastore.core.DataStore
import callbacks.GetLastRequestNotificationPermissionUseCase
import kotlinx.coroutines.flow.first
import app.model2.UserPreferences

class GetLastRequestNotificationPermissionUseCaseImpl(
    private val datastore: DataStore<UserPreferences>
) : GetLastRequestNotificationPermissionUseCase {

    // Falls back to 0 when the preferences cannot be read
    override suspend fun invoke(): Long {
        return runCatching {
            // first() suspends until the DataStore emits its current preferences, then stops
            // collecting, so no collector is left running.
            val preferences = datastore.data.first()
            preferences.getLastRequestNotificationPermission()
        }.getOrNull() ?: 0L
    }
}
