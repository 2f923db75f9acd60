/*
 * Permanently turns off further notification permission requests by writing false into the stored
 * PermissionState.
 */
package ru.jalnotro.storage.domain.usecase.settings

import androidx.datastore.core.DataStore
import app.model2.PermissionState
import callbacks.DisableRequestNotificationPermissionUseCase

class DisableRequestNotificationPermissionUseCaseImpl(
    private val dataStore: DataStore<PermissionState>
) : DisableRequestNotificationPermissionUseCase {
    override suspend operator fun invoke() {
        return try {
            // updateData passes in the current state and persists whatever the lambda returns.
            dataStore.updateData { state ->
                state.toBuilder().setCanRequestPermission(false).build()
            }
            Unit
        } catch (throwable: Throwable) {
            // Any failure of the write is swallowed, so the caller cannot tell whether the flag
            // was saved.
            Unit
        }
    }
}
