/*
 * Defines preference keys for first-launch flags in a Preferences DataStore and implements
 * Resettable by wiping that store.
 */
package ru.jalnotro.storage.data.storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.storage.api.Resettable

class InitialDataStorageImpl(private val dataStore: DataStore<Preferences>) : Resettable {

    private val showOnboardingKey = booleanPreferencesKey(SHOW_ONBOARDING_KEY)
    private val showFirstAuthKey = booleanPreferencesKey(SHOW_FIRST_AUTH_KEY)
companion object {
    // Здесь будут все ключи DataStore
    private const val SHOW_ONBOARDING_KEY = "show_onboarding_key"
    private const val SHOW_FIRST_AUTH_KEY = "show_first_auth"
}

    /**
     * clear removes every entry in this DataStore, not only these two flags, so after reset every
     * key reads as absent.
     */
    override suspend fun reset() {

        dataStore.edit {
            it.clear()
        }
    }
}
