/*
 * Wraps a flow of web game entity lists as a flow of grid collection items. Nothing runs until
 * collect is called. Each collect then collects the upstream again through a new
 * WebGamesCollectionCollector holding the same filter.
 */
package ru.jalnotro.main.feature.webgames.catalog.presentaion

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.jalnotro.core.presentation.entity.AppsFilter
import ru.jalnotro.main.feature.webgames.catalog.adapter.WebGamesGridCollectionItem
import app.model4.WebGameEntity

internal class WebGamesCollectionFlow(
    private val upstream: Flow<List<WebGameEntity>>,
    private val filter: AppsFilter,
) : Flow<WebGamesGridCollectionItem> {

    override suspend fun collect(collector: FlowCollector<WebGamesGridCollectionItem>) {
        upstream.collect(WebGamesCollectionCollector(collector, filter))
    }
}
