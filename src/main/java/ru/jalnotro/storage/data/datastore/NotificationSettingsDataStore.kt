package ru.jalnotro.storage.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.model2.PermissionState

/**
 * The file is notifications_settings.pb, plural, while the property says notification. The
 * file string is what finds existing data.
 */
val Context.notificationSettingsDataStore: DataStore<PermissionState> by dataStore("notifications_settings.pb", PermissionStateSerializer)
