/*
 * Wraps the CouponCopyCount DataStore in a holder with no behaviour of its own.
 */
package ru.jalnotro.storage.domain.usecase.promo

import androidx.datastore.core.DataStore
import app.model2.CouponCopyCount

class CountCopyDmcDataStore(
    val dataStore: DataStore<CouponCopyCount>,
)
