/*
 * Rebuilds the tab layout with one tab per category name, then selects the first tab.
 */
package ru.jalnotro.main.feature.catalog.presentation

import app.catalog.CatalogUiState
import kotlinx.coroutines.flow.FlowCollector

class CategoriesCollector<T>(private val fragment: CatalogFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val state = value as CatalogUiState
        val categories = state.categories
        val binding = fragment.binding ?: return
        // Existing tabs are cleared first, so a null or empty list leaves no tabs and nothing is
        // selected.
        binding.tabLayout.removeAllTabs()

        categories?.forEach { category ->
            val tab = binding.tabLayout.newTab()
            tab.setText(category.name)
            binding.tabLayout.addTab(tab)
        }

        binding.tabLayout.getTabAt(0)?.select()
    }
}
