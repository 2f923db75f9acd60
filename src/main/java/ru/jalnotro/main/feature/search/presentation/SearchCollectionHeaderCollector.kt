/*
 * Sits between the collection flow and the final collector. Each emitted list of rows is passed on
 * with a section header in front, chosen by the collection type, and an empty list is passed on
 * with no header.
 */
package ru.jalnotro.main.feature.search.presentation

import app.callbacks3.AdapterItem
import app.collection.DimenSpec
import command.AppCommandsA
import command.AppCommandsD
import kotlinx.coroutines.flow.FlowCollector
import ru.jalnotro.core.domain.entity.search.SearchCollectionType
import ru.jalnotro.main.common.presentation.adapter.HeaderItem

internal class SearchCollectionHeaderCollector<T>(
    private val download: FlowCollector<List<AdapterItem?>>,
    private val viewModel: SearchViewModel,
    private val type: SearchCollectionType,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // T is treated as a list of rows, which is what SearchCollectionFlow supplies.
        val list = value as List<AdapterItem>
        val headerItem = with(viewModel) {
            // RELATED and POPULAR get a titled header with CHAPTER_SPACE padding; any other type
            // gets none.
            when (type) {
                SearchCollectionType.RELATED -> HeaderItem(AppCommandsA.similarApps, headerPadding = CHAPTER_SPACE)
                SearchCollectionType.POPULAR -> HeaderItem(AppCommandsD.searchPopularApps, headerPadding = CHAPTER_SPACE)
                else -> null
            }
        }.stopIfEmpty(list)
        // Example: POPULAR with three apps emits header, app1, app2, app3; with no apps it emits
        // an empty list.
        val result = listOfNotNull(headerItem).toMutableList<AdapterItem?>()
        result += list
        download.emit(result)
    }

    private fun HeaderItem?.stopIfEmpty(
        apps: List<AdapterItem?>,
    ) = takeIf { apps.isNotEmpty() }

    private companion object {

        private val CHAPTER_SPACE = DimenSpec.DimenSpecXxlLarge.instance
    }
}
