/*
 * Reads the current email login flag once from the preferences DataStore.
 */
package ru.jalnotro.storage.domain.usecase.login

import androidx.datastore.core.DataStore
import app.domain.login.IsLoginByEmailEnabledUseCase
import app.model2.UserPreferences
import kotlinx.coroutines.flow.first

class IsLoginByEmailEnabledUseCaseImpl(
    private val datastore: DataStore<UserPreferences>
) : IsLoginByEmailEnabledUseCase {

    override suspend fun isLoginByEmailEnabled(): Boolean {
        // Any failure while reading the first stored value yields false instead of propagating to
        // the caller.
        return runCatching {
            datastore.data.first().isLoginByEmailEnabled
        }.getOrDefault(
            defaultValue = false
        )
    }
}
