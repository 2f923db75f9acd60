package ru.jalnotro.storage.data.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The first-run flags (onboarding, first sign-in) that InitialDataStorageImpl keeps and resets. */
val Context.initialDataStore: DataStore<Preferences> by preferencesDataStore("initial_data")
