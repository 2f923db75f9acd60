/*
 * Sets the shared query to a Brief query carrying searchText, whatever the previous query was.
 */
package ru.jalnotro.main.feature.search.presentation

import kotlinx.coroutines.flow.update

internal class SearchTextBriefAction(
    private val viewModel: SearchViewModel,
    private val searchText: String,
) {
    fun run() {
        viewModel.query.update { SearchQuery.Brief(text = searchText) }
    }
}
