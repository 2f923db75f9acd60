/*
 * Flips the stored email login flag in the preferences DataStore and returns the flag as persisted
 * afterwards.
 */
package ru.jalnotro.storage.domain.usecase.login

import androidx.datastore.core.DataStore
import domain.ToggleLoginByEmailUseCase
import app.model2.UserPreferences

class ToggleLoginByEmailUseCaseImpl(
    private val datastore: DataStore<UserPreferences>
) : ToggleLoginByEmailUseCase {

    override suspend fun toggleLoginByEmail(): Boolean {
        // A failed update returns false instead of throwing.
        return runCatching {
            // updateData returns the stored result, so a stored true writes and returns false.
            datastore.updateData { userPreferences ->
                // Keeps the stored preferences unchanged if the new ones cannot be built
                runCatching {
                    (userPreferences.toBuilder()).apply {
                        setIsLoginByEmailEnabled(!userPreferences.isLoginByEmailEnabled)
                    }.build()
                }.getOrElse {
                    userPreferences
                }
            }.isLoginByEmailEnabled
        }.getOrDefault(
            defaultValue = false
        )
    }
}
