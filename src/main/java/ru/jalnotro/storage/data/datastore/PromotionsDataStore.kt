package ru.jalnotro.storage.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.model2.CouponCopyCount

/**
 * Backed by promotions.pb with CouponCopyCountSerializer. The serializer decides how that file's bytes
 * are read, so replace it only with a compatible format.
 */
val Context.promotionsStore: DataStore<CouponCopyCount> by dataStore("promotions.pb", CouponCopyCountSerializer)
