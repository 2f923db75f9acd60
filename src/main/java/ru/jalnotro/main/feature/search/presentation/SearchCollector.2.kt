package ru.jalnotro.main.feature.search.presentation

import app.callbacks3.AdapterItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * The last collector of the suggestion flow started by LoadSearchCollectionAction.
 */
internal class SearchCollector(
    private val viewModel: SearchViewModel,
) : FlowCollector<List<AdapterItem?>> {

    override suspend fun emit(value: List<AdapterItem?>) = with(viewModel) {

    }
}
