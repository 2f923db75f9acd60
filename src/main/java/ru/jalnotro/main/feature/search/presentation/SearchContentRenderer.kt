/*
 * Applies each SearchUiState to the search fragment by showing or hiding the warning view, setting
 * the back-press callback and submitting one combined row list.
 */
package ru.jalnotro.main.feature.search.presentation

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import app.presentation.command.SearchUiState

class SearchContentRenderer(
    private val fragment: SearchFragment,
) : FlowCollector<SearchUiState> {

    override suspend fun emit(value: SearchUiState) {
        fragment.binding?.warningView?.run {
            val errorView = value.errorView
            visibility = if (errorView != null) View.VISIBLE else View.GONE
            content = errorView
        }
        fragment.backPressedCallback.isEnabled = value.isBackButtonHandlerEnabled
        fragment.adapter.submitList(
            buildList {
                value.searchSendRequest?.let(::addAll)
                value.filterState?.let(::add)
                value.content?.let(::addAll)
                value.searchSuggestCollection?.let(::addAll)
            }
        )
    }
}
