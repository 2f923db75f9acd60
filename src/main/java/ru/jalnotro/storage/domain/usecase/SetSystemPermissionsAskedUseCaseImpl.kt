/*
 * Records that system permissions were asked by rewriting the stored UserPreferences, with that
 * flag set, through DataStore.updateData.
 */
package ru.jalnotro.storage.domain.usecase

import androidx.datastore.core.DataStore
import mm.SetSystemPermissionsAskedUseCase
import app.model2.UserPreferences

class SetSystemPermissionsAskedUseCaseImpl(
    private val datastore: DataStore<UserPreferences>,
) : SetSystemPermissionsAskedUseCase {
    override suspend fun setSystemPermissionsAsked() {
        // Discards any exception from updateData, including write failures, so callers never see
        // one.
        runCatching {
            datastore.updateData { currentSettings ->
                // Keep the stored settings if building the update fails.
                runCatching {
                    currentSettings.toBuilder().apply { setIsSystemPermissionsAsked() }.build()
                }.getOrDefault(currentSettings)
            }
        }
    }
}
