/*
 * Writes one boolean flag into the stored user preferences on the held dispatcher. It keeps every
 * other preference as it was by copying the current value through its builder.
 */
package ru.jalnotro.storage.domain.usecase.remote

import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.model2.UserPreferences
import dispatchers.DispatcherProvider
import zm.EnableOverrideRemoteConfigUseCase

internal class EnableOverrideRemoteConfigUseCaseImpl(
    private val dataStore: DataStore<UserPreferences>,
    dispatcherIo: DispatcherProvider,
) : EnableOverrideRemoteConfigUseCase {

    private val dispatcher: CoroutineDispatcher = dispatcherIo

    override suspend fun setOverrideEnabled(value: Boolean) {
        withContext(dispatcher) {
            // Swallows any failure of the whole update, so callers get no signal that the flag was
            // not saved.
            runCatching {
                dataStore.updateData {
                    runCatching {
                        val builder = it.toBuilder()
                        builder.setIsEnableOverrideRemoteConfig(value)
                        builder.build()
                    }.getOrDefault(it) // keep the stored preferences if building the update fails
                }
            }
        }
    }
}
