/*
 * Collecting this flow collects the upstream flow through a SearchCollectionMapCollector, so each
 * upstream list reaches the given collector already mapped to adapter items.
 */
package ru.jalnotro.main.feature.search.presentation

import app.callbacks3.AdapterItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model4.ApplicationDetails

public class SearchCollectionMapFlow(val upstream: Flow<List<ApplicationDetails>>) : Flow<List<AdapterItem>> {
    override suspend fun collect(collector: FlowCollector<List<AdapterItem>>) {
        this.upstream.collect(SearchCollectionMapCollector(collector))
    }
}
