package ru.jalnotro.storage.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.model2.EventNames

/**
 * Backed by af_sent_events.pb with EventNamesSerializer. Keep this file name and serializer
 * paired, since saved data is read back with them.
 */
val Context.afSentEventsDataStore: DataStore<EventNames> by dataStore("af_sent_events.pb", EventNamesSerializer)
