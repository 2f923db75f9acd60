/*
 * Stores the current wall-clock time in milliseconds as the last notification permission request,
 * writing the preferences DataStore from a launched coroutine.
 */
package ru.jalnotro.storage.domain.usecase.settings

import androidx.datastore.core.DataStore
import callbacks.VoidCallback
import dispatchers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.model2.UserPreferences

class SetLastRequestNotificationPermissionUseCaseImpl(
    private val datastore: DataStore<UserPreferences>,
    private val dispatcherIo: DispatcherProvider,
    private val scope: CoroutineScope
) : VoidCallback {

    override fun invoke() {
        // Fire-and-forget: invoke returns before the write, so
        // GetLastRequestNotificationPermissionUseCaseImpl may briefly return the previous value.
        scope.launch(dispatcherIo) {
            runCatching {
                datastore.updateData { current ->
                    // Keep the stored preferences unchanged if building the update fails
                    runCatching {
                        current.toBuilder().apply {
                            // The time is read inside the update, so it reflects when the write
                            // runs, not when invoke was called.
                            setLastRequestNotificationPermission(System.currentTimeMillis())
                        }.build()
                    }.getOrElse { current }
                }
            }
        }
    }
}
