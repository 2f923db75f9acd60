/*
 * Adapts a flow of filter-item lists so that each collection sends upstream values through a
 * LoadCategoriesWebGamesMapCollector, which is given both the downstream collector and the view
 * model.
 */
package ru.jalnotro.main.feature.webgames.catalog.presentaion

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.jalnotro.main.feature.categoryapps.presentation.adapter.AppsFilterItem

internal class LoadCategoriesWebGamesMapFlow(
    private val source:    Flow<List<AppsFilterItem>>,
    private val viewModel: WebGamesCatalogViewModel,
) : Flow<List<AppsFilterItem>> {
    override suspend fun collect(collector: FlowCollector<List<AppsFilterItem>>) {
        source.collect(LoadCategoriesWebGamesMapCollector(collector, viewModel))
    }
}
