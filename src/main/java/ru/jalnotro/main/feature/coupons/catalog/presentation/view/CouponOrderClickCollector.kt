/*
 * Turns a flow of optional sort orders into view model calls by forwarding each emitted value,
 * including null, to onOrderClick.
 */
package ru.jalnotro.main.feature.coupons.catalog.presentation.view

import kotlinx.coroutines.flow.FlowCollector
import ru.jalnotro.core.domain.entity.CatalogFilterOrder
import ru.jalnotro.main.feature.coupons.catalog.presentation.model.CouponCatalogViewModel

internal class CouponOrderClickCollector(
    private val viewModel: CouponCatalogViewModel,
) : FlowCollector<CatalogFilterOrder?> {
    override suspend fun emit(value: CatalogFilterOrder?) {
        viewModel.onOrderClick(value)
    }
}
