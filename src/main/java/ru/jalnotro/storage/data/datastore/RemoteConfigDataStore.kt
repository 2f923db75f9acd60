package ru.jalnotro.storage.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.model2.RemoteAppConfig

/**
 * remote_config.pb is read with RemoteAppConfigSerializer. A new file name here would start from
 * an empty store and leave the old file behind.
 */
val Context.remoteConfigDataStore: DataStore<RemoteAppConfig> by dataStore("remote_config.pb", RemoteAppConfigSerializer)
