/*
 * Turns each list of web game entities into one grid collection item titled with the filter's
 * title. That item is then passed to the downstream collector, so each upstream emission yields
 * exactly one item.
 */
package ru.jalnotro.main.feature.webgames.catalog.presentaion

import kotlinx.coroutines.flow.FlowCollector
import ru.jalnotro.core.presentation.entity.AppsFilter
import ru.jalnotro.main.feature.webgames.catalog.adapter.WebGameItem
import ru.jalnotro.main.feature.webgames.catalog.adapter.WebGamesGridCollectionItem
import app.model4.WebGameEntity

internal class WebGamesCollectionCollector(
    private val downstream: FlowCollector<WebGamesGridCollectionItem>,
    private val filter: AppsFilter,
) : FlowCollector<List<WebGameEntity>> {

    /**
     * Entities map one-to-one to WebGameItem in the same order. An empty list still emits a
     * collection, with no items.
     */
    override suspend fun emit(value: List<WebGameEntity>) {
        downstream.emit(
            WebGamesGridCollectionItem(
                title = filter.title,
                items = value.map { WebGameItem(it) },
            ),
        )
    }
}
