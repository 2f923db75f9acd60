/*
 * Combines the five search flows, and on each emission from any of them rebuilds the UI state from
 * their latest values and writes it to the view model. No state is produced until every flow has
 * emitted once. run suspends for as long as collection lasts, and its single combiner instance
 * keeps its analytics memory across emissions.
 */
package ru.jalnotro.main.feature.search.presentation

import kotlinx.coroutines.flow.combine

internal class SearchStateLoop(private val viewModel: SearchViewModel) {

    suspend fun run() {
        combine(
            flow = viewModel.query,
            flow2 = viewModel.categories,
            flow3 = viewModel.popularApps,
            flow4 = viewModel.searchResults,
            flow5 = viewModel.filter,
            transform = SearchStateCombiner(viewModel)::invoke
        ).collect(StateUpdateCollector(viewModel))
    }
}
