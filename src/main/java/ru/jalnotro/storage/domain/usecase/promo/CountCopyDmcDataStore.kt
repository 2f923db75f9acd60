package ru.jalnotro.storage.domain.usecase.promo

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.model2.CouponCopyCount

/**
 * Wraps the CouponCopyCount DataStore; invoking it follows how many DMC codes were copied.
 */
class CountCopyDmcDataStore(
    val dataStore: DataStore<CouponCopyCount>,
) {
    operator fun invoke(): Flow<Int?> = dataStore.data.map { it.countCopyDmcCoupon }
}
