package ru.jalnotro.storage.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.model2.RtkDeviceInfo

/**
 * rtk_info.pb pairs with RtkDeviceInfoSerializer. Keep the pairing, since the stored bytes
 * only make sense to that serializer.
 */
val Context.rtkInfoDataStore: DataStore<RtkDeviceInfo> by dataStore("rtk_info.pb", RtkDeviceInfoSerializer)
