/*
 * Reacts to loaded categories by choosing a filter, publishing its content, scrolling to a pending
 * category once, and then loading that filter's content. A load error instead replaces the whole
 * state with a no-internet error.
 */
package ru.jalnotro.main.feature.webgames.catalog.presentaion

import app.domain.price.setValue
import kotlinx.coroutines.flow.update
import ru.jalnotro.main.feature.categoryapps.presentation.adapter.AppsFilterItem
import ru.jalnotro.views.presentation.entity.NoInternetError
import ru.jalnotro.views.presentation.entity.UnknownError
import lorsarel.WebGamesAction
import lorsarel.WebGamesCatalogUiState

internal suspend fun WebGamesCatalogViewModel.handleCategories(list: List<AppsFilterItem>) {
    // An existing selection wins. Otherwise a pending category name is matched, falling back to
    // the first item. For example, a pending name missing from the list selects the first filter.
    selectedFilter = selectedFilter
        ?: pendingCategory?.let { cat -> list.find { it.filter.name == cat }?.filter ?: list.firstOrNull()?.filter }
        ?: list.firstOrNull()?.filter
    // This is reached only when the list is empty and nothing was selected before.
    selectedFilter ?: run {
        uiState.update { it.copy(error = UnknownError) }
        return
    }
    // This replaces the whole state instead of copying it, so any earlier error is cleared.
    uiState.update { WebGamesCatalogUiState(content = findFilterContent(list, selectedFilter)) }
    // A pending category is consumed once: its position is scrolled to and then cleared.
    val selectCategoryPosition = pendingCategory?.let {
        pendingCategory = null
        (categoryItems()?.indexOfFirst { c -> c.filter.name == selectedFilter?.name })
            ?.takeIf { idx -> idx != -1 }
    }
    selectCategoryPosition?.run { actions.setValue(WebGamesAction.SelectCategory(this)) }
    selectedFilter?.let { loadFilterContent(it) }
}

internal suspend fun WebGamesCatalogViewModel.handleCategoriesError() {
    uiState.update { WebGamesCatalogUiState(error = NoInternetError) }
}
