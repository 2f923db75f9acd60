/*
 * Writes every combined UI state into the view model's _state flow, replacing the previous value
 * outright rather than merging with it.
 */
package ru.jalnotro.main.feature.search.presentation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.presentation.command.SearchUiState

internal class StateUpdateCollector(private val viewModel: SearchViewModel) : FlowCollector<SearchUiState> {

    override suspend fun emit(value: SearchUiState) {
        with(viewModel) {
            _state.update { value }
        }
    }
}
