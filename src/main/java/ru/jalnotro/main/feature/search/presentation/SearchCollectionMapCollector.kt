/*
 * Converts each emitted list of application details into adapter items and forwards that list to
 * the wrapped downstream collector.
 */
package ru.jalnotro.main.feature.search.presentation

import app.callbacks3.AdapterItem
import kotlinx.coroutines.flow.FlowCollector
import app.mapper2.AppInfoMapper
import app.model4.ApplicationDetails
import ru.jalnotro.core.entity.CatalogType
import ru.jalnotro.main.common.presentation.adapter.AppItem

public class SearchCollectionMapCollector(val downstream: FlowCollector<List<AdapterItem>>) : FlowCollector<List<ApplicationDetails>> {
    override suspend fun emit(value: List<ApplicationDetails>) {
        this.downstream.emit(value.map {
            val catalogType = CatalogType.Applications
            // Each entry becomes an AppItem of its mapped app info, with the other two arguments
            // null.
            AppItem(AppInfoMapper.toAppInfo(it), null, null)
        })
    }
}
