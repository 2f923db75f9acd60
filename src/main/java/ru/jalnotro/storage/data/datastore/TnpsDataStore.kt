package ru.jalnotro.storage.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.model2.EnterCounter

/**
 * The store lives in tnps_data.pb and is decoded with EnterCounterSerializer. Changing either
 * one breaks reading data saved under the old pairing.
 */
val Context.tnpsDataStore: DataStore<EnterCounter> by dataStore("tnps_data.pb", EnterCounterSerializer)
