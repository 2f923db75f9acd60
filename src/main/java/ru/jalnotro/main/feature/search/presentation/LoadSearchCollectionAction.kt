/*
 * Records a search analytics event with the current query text, then, unless the collection type
 * is NONE, loads a suggested app collection. Each app becomes an app row, and the rows pass
 * through SearchCollectionFlow into a SearchCollector, all on the shared view model.
 */
package ru.jalnotro.main.feature.search.presentation

import app.callbacks3.AdapterItem
import app.action.createEvent
import app.mapper2.toAppInfo
import app.model4.ApplicationDetails
import ru.jalnotro.main.common.presentation.adapter.AppItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.search.SearchCollectionType

internal class LoadSearchCollectionAction(
    private val viewModel: SearchViewModel,
) {
    suspend fun run() {
        with(viewModel) {
            val searchText = query.value.text
            // The event is sent before the type check, so it is recorded even when no collection
            // is loaded.
            recordEventUseCase.recordEvent(
                AnalyticsEventName.SEARCH.createEvent(
                    customOptions = mapOf("searchCategory" to "nichego_ne_naydeno",
                    "searchText" to searchText),
                )
            )
            val type = getSearchCollectionTypeUseCase()

            // For NONE nothing is fetched and the skeleton is never shown.
            if (type == SearchCollectionType.NONE) return
            getSearchSuggestCollectionUseCase.invoke()
                .onStart { showSearchSkeleton() }
                .map { collection -> collection.toAdapterItems() }
                .collectFirst(type)
        }
    }

    /**
     * Wraps the row flow so each list gets its header before a SearchCollector on the same view
     * model receives it.
     */
    private suspend fun Flow<List<AdapterItem>>.collectFirst(type: SearchCollectionType) {
        val download = SearchCollectionFlow(this, viewModel, type)
        val collector = SearchCollector(viewModel)
        download.collect(collector)
    }

    /** Each app becomes one app row, in the same order. */
    private fun List<ApplicationDetails>.toAdapterItems(): List<AdapterItem> = map { AppItem(it.toAppInfo(), null, null) }
}
