/*
 * Adds one to the stored coupon copy count in a single DataStore update, and updateCount never
 * throws to its caller.
 */
package ru.jalnotro.storage.domain.usecase.promo

import androidx.datastore.core.DataStore
import app.model2.CouponCopyCount
import usecases.UpdateCountCopyDmc

class UpdateCountCopyDmcUseCaseImpl(
    private val dataStore: DataStore<CouponCopyCount>,
) : UpdateCountCopyDmc {
    override suspend fun updateCount() {
        // Discards any failure of the update itself, such as a write error.
        runCatching {
            dataStore.updateData { count ->
                // Keeps the stored value if building the incremented one fails.
                runCatching {
                    count
                        .toBuilder()
                        .setCountCopyDmcCoupon(count.countCopyDmcCoupon.plus(1))
                        .build()
                }.getOrElse {
                    count
                }
            }
        }
    }
}
