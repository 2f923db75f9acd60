package ru.jalnotro.storage.domain.usecase.remote

import androidx.datastore.core.DataStore
import app.model2.RemoteAppConfig
import app.model4.RemoteSettings
import app.storage.tasks.RemoteSettingsMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The stored remote settings, read again on every change of the DataStore.
 */
internal class RemoteSettingsStore(private val datastore: DataStore<RemoteAppConfig>) {
    operator fun invoke(): Flow<RemoteSettings?> = datastore.data.map(RemoteSettingsMapper::map)
}
