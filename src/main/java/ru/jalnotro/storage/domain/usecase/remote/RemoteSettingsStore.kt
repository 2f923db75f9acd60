package ru.jalnotro.storage.domain.usecase.remote

import androidx.datastore.core.DataStore
import app.model2.RemoteAppConfig

/**
 * Holds only the DataStore and declares no members of its own.
 */
internal class RemoteSettingsStore(private val datastore: DataStore<RemoteAppConfig>)
