/*
 * Passes lists of web games through unchanged but drops empty ones, re-collecting the source each
 * time it is collected.
 */
package ru.jalnotro.main.feature.webgames.catalog.presentaion

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model4.WebGameEntity

internal class PlayedWebGamesFilterFlow(
    private val source: Flow<List<WebGameEntity>>,
) : Flow<List<WebGameEntity>> {
    override suspend fun collect(collector: FlowCollector<List<WebGameEntity>>) {
        source.collect(object : FlowCollector<List<WebGameEntity>> {
            override suspend fun emit(value: List<WebGameEntity>) {
                // For example, [] causes no emission and [a, b] is emitted as is.
                if (value.isNotEmpty()) collector.emit(value)
            }
        })
    }
}
