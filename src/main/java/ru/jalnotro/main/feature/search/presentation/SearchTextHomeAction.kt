/*
 * Sets the shared query to a Home query carrying searchText, whatever the previous query was.
 */
package ru.jalnotro.main.feature.search.presentation

import kotlinx.coroutines.flow.update

internal class SearchTextHomeAction(
    private val viewModel: SearchViewModel,
    private val searchText: String,
) {
    fun run() {
        viewModel.query.update { SearchQuery.Home(text = searchText) }
    }
}
