package ru.jalnotro.main.feature.search.presentation

import app.callbacks3.AdapterItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.jalnotro.core.domain.entity.search.SearchCollectionType

/**
 * Each upstream list passes through SearchCollectionHeaderCollector on its way downstream. Nothing
 * runs until collect is called.
 */
internal class SearchCollectionFlow(
    private val upstream: Flow<List<AdapterItem>>,
    private val viewModel: SearchViewModel,
    private val type: SearchCollectionType,
) : Flow<List<AdapterItem?>> {

    override suspend fun collect(download: FlowCollector<List<AdapterItem?>>) {
        val downloadMap = SearchCollectionHeaderCollector<List<AdapterItem>>(download, viewModel, type)
        upstream.collect(downloadMap)
    }
}
