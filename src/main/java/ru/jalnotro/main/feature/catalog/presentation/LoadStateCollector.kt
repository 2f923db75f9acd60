/*
 * Passes each CombinedLoadStates to the view model's processLoadStates, together with the apps
 * adapter's item count at emission time.
 */
package ru.jalnotro.main.feature.catalog.presentation

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.FlowCollector

class LoadStateCollector<T>(private val fragment: CatalogFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val loadStates = value as CombinedLoadStates
        val target = fragment.viewModel
        val currentSize = fragment.appsAdapter.itemCount
        target.processLoadStates(loadStates, currentSize)
    }
}
