/*
 * Turns each list of played games into a single horizontal collection titled with the played-games
 * string resource, wrapping every entity in a WebGameItem.
 */
package ru.jalnotro.main.feature.webgames.catalog.presentaion

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model4.WebGameEntity
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.main.feature.webgames.catalog.adapter.WebGameItem
import ru.jalnotro.main.feature.webgames.catalog.adapter.WebGamesHorizontalCollectionItem

internal class PlayedWebGamesMapFlow(
    private val source: PlayedWebGamesFilterFlow,
) : Flow<WebGamesHorizontalCollectionItem> {
    override suspend fun collect(collector: FlowCollector<WebGamesHorizontalCollectionItem>) {
        source.collect(object : FlowCollector<List<WebGameEntity>> {
            override suspend fun emit(value: List<WebGameEntity>) {
                // Order is kept: three entities become one collection of three items in the same
                // order.
                collector.emit(value.map(::WebGameItem).let { WebGamesHorizontalCollectionItem(StringValue.Res(R.string.played_games), it) })
            }
        })
    }
}
