package ru.jalnotro.storage.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.model2.BannerVisibility

val Context.aplusDataStore: DataStore<BannerVisibility> by dataStore("aplus.pb", BannerVisibilitySerializer)
