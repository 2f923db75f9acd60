package ru.jalnotro.storage.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.model2.UserPreferences

/**
 * The unencrypted settings store of V1 (settings.pb with SettingsProtoSerializer); V2 reads it once
 * through SettingsMigrationV1ToV2 and then resets it.
 */
val Context.androidSettingsDataStore: DataStore<UserPreferences> by dataStore("settings.pb", SettingsProtoSerializer)
