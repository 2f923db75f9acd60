package ru.jalnotro.storage.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.model2.NamedTimestamp

/**
 * analyticsSession.pb is camel case, unlike the snake_case names nearby. The exact string
 * locates existing data, so don't normalize it.
 */
val Context.analyticsSessionDataStore: DataStore<NamedTimestamp> by dataStore("analyticsSession.pb", NamedTimestampSerializer)
