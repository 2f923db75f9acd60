/*
 * Persists an ApiEnvironment into the AppSettings DataStore, replacing the whole stored message on
 * each save.
 */
package ru.jalnotro.storage.data.storage

import androidx.datastore.core.DataStore
import app.config.ApiEnvironment
import app.model2.AppSettings
import app.storage.api.ConfigStorage

/**
 * Реализация хранилища Stand-Set config
 *
 * @property dataStore хранилище данных
 */
internal class StandSetStorageImpl(
    private val dataStore: DataStore<AppSettings>
) : ConfigStorage {
    override suspend fun save(standSet: ApiEnvironment) {
        // The lambda ignores pref and builds a new AppSettings, so any field not set below is left
        // unset in the new message rather than kept. isSandbox goes into the mock-pay-response
        // flag and isDefault into the fast-auto-update flag.
        dataStore.updateData { pref ->
            AppSettings.newBuilder()
                .setBaseUrl(standSet.baseUrl)
                .setClientId(standSet.clientId)
                .setRedirectWebSsoUrl(standSet.redirectWebSSOUrl)
                .setTitle(standSet.titleResId)
                .setMockMtsPayResponse(standSet.isSandbox)
                .setFastAutoUpdate(standSet.isDefault)
                .build()
        }
    }
}
