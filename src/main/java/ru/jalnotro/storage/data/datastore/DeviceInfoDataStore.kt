package ru.jalnotro.storage.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.model2.DeviceId2

val Context.deviceInfoStore: DataStore<DeviceId2> by dataStore("device_info.pb", ConfigSerializer)
