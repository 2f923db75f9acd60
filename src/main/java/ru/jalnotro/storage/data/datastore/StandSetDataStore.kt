package ru.jalnotro.storage.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.model2.AppSettings

/**
 * stand_set.pb goes with AppSettingsSerializer. The file name must be unique across these
 * stores, because two stores over one file clash.
 */
val Context.standSetDataStore: DataStore<AppSettings> by dataStore("stand_set.pb", AppSettingsSerializer)
