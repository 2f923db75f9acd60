/*
 * Replaces the search results flow with the given apps as loaded data; an empty list makes the
 * combiner show its nothing-found state.
 */
package ru.jalnotro.main.feature.search.presentation

import kotlinx.coroutines.flow.update
import app.model4.ApplicationDetails
import app.model4.Resource

internal class SearchResultsUpdater(private val viewModel: SearchViewModel) {

    suspend operator fun invoke(apps: List<ApplicationDetails>) {
        viewModel.searchResults.update {
            Resource.Data(apps)
        }
    }
}
