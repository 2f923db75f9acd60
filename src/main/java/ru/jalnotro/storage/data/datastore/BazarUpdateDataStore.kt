package ru.jalnotro.storage.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.model2.UpdateInfo

/**
 * Stored in bazar_update.pb and read with BazarUpdateSerializer. Each store must have its own
 * file name, never one shared with another store.
 */
val Context.bazarUpdateDataStore: DataStore<UpdateInfo> by dataStore("bazar_update.pb", PreferencesSerializer)
