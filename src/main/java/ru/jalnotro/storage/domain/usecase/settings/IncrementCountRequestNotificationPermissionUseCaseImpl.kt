/*
 * Increments the stored notification-permission request counter by one, in a fire-and-forget
 * coroutine launched on the injected scope with the dispatcherIo context.
 */
package ru.jalnotro.storage.domain.usecase.settings

import androidx.datastore.core.DataStore
import callbacks.IncrementCountRequestNotificationPermissionUseCase
import dispatchers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.model2.UserPreferences

class IncrementCountRequestNotificationPermissionUseCaseImpl(
    private val dataStore: DataStore<UserPreferences>,
    private val dispatcherIo: DispatcherProvider,
    private val scope: CoroutineScope
) : IncrementCountRequestNotificationPermissionUseCase {

    /**
     * Returns at once, so a read made right after calling may still see the old count.
     */
    override fun invoke() {
        scope.launch(dispatcherIo) {
            // Errors from the write are swallowed, and the launched job is not returned, so
            // callers cannot await or cancel it.
            runCatching {
                dataStore.updateData { current ->
                    // Keep the stored preferences unchanged if building the update fails
                    runCatching {
                        current.toBuilder().apply {
                            // Example: a count of 2 becomes 3.
                            setCountRequestNotificationPermission(getCountRequestNotificationPermission() + 1)
                        }.build()
                    }.getOrElse { current }
                }
            }
        }
    }
}
