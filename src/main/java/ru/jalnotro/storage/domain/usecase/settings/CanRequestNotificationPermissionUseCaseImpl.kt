/*
 * Exposes, as a flow, whether the app may still ask for the notification permission, read from the
 * stored PermissionState.
 */
package ru.jalnotro.storage.domain.usecase.settings

import androidx.datastore.core.DataStore
import app.model2.PermissionState
import callbacks.CanRequestNotificationPermissionUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map

class CanRequestNotificationPermissionUseCaseImpl(
    private val dataStore: DataStore<PermissionState>
) : CanRequestNotificationPermissionUseCase {
    override operator fun invoke(): Flow<Boolean> {
        return try {
            dataStore.data
                .distinctUntilChangedBy {
                    it.canRequestPermission
                }
                .map { state ->
                    state.canRequestPermission
                }
        } catch (throwable: Throwable) {
            emptyFlow()
        }
    }
}
