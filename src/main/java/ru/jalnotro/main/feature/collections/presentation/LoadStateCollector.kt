package ru.jalnotro.main.feature.collections.presentation

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.FlowCollector

class LoadStateCollector<T>(
    private val fragment: AppsCollectionFragment,
) : FlowCollector<T> {
    override suspend fun emit(loadStates: T) {
        with(fragment) {
            // Each load state is passed with the adapter's current item count. Values must be
            // CombinedLoadStates, or the cast throws.
            viewModel.processLoadStates(appsAdapter.itemCount, loadStates as CombinedLoadStates)
        }
    }
}
