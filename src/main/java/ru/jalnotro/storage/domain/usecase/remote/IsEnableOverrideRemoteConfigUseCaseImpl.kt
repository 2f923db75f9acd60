/*
 * Reports whether the user has turned on overriding of remote config, reading the preference once
 * on the supplied dispatcher.
 */
package ru.jalnotro.storage.domain.usecase.remote

import androidx.datastore.core.DataStore
import dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.model2.UserPreferences
import usecase.IsEnableOverrideRemoteConfigUseCase

class IsEnableOverrideRemoteConfigUseCaseImpl(
    private val dataStore: DataStore<UserPreferences>,
    private val dispatcherIo: DispatcherProvider,
) : IsEnableOverrideRemoteConfigUseCase {
    override suspend fun isEnabled() = withContext(dispatcherIo) {
        // Any read failure falls back to false, so LoadRemoteSettingsUseCaseImpl then treats the
        // override as off and saves fresh remote values.
        runCatching { dataStore.data.first().isEnableOverrideRemoteConfig }
            .getOrDefault(false)
    }
}
