/*
 * Stores each emitted list, minus null items, as the view model's search suggestions and clears
 * content in one atomic state update.
 */
package ru.jalnotro.main.feature.search.presentation

import app.callbacks3.AdapterItem
import kotlinx.coroutines.flow.FlowCollector

public class SearchCollector(val viewModel: SearchViewModel) : FlowCollector<List<AdapterItem?>> {
    override suspend fun emit(it: List<AdapterItem?>) {
        val mutableStateFlow = this.viewModel._state
        // Retry until the state is swapped atomically.
        while (true) {
            val value = mutableStateFlow.value
            val previous = value
            // The copy is rebuilt from the freshly read value on every attempt, so fields changed
            // concurrently by other writers survive.
            if (mutableStateFlow.compareAndSet(value, previous.copy(content = null, searchSuggestCollection = it.filterNotNull()))) {
                break
            }
        }
    }
}
