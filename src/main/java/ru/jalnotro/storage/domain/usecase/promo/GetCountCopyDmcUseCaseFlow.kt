/*
 * Exposes the stored copy counter as a flow of plain integers, reading one field from each record.
 */
package ru.jalnotro.storage.domain.usecase.promo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model2.CouponCopyCount

class GetCountCopyDmcUseCaseFlow(
    private val source: Flow<CouponCopyCount>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect { count ->
            collector.emit(count.countCopyDmcCoupon)
        }
    }
}
