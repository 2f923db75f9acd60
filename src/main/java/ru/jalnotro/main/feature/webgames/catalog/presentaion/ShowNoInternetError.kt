/*
 * Replaces the whole state with a new WebGamesCatalogUiState that sets only the no-internet
 * warning, so no earlier content is kept.
 */
package ru.jalnotro.main.feature.webgames.catalog.presentaion

import kotlinx.coroutines.flow.update
import ru.jalnotro.views.presentation.entity.NoInternetError
import lorsarel.WebGamesCatalogUiState

internal fun WebGamesCatalogViewModel.showNoInternetError() {
    state.update { WebGamesCatalogUiState(warningContent = NoInternetError) }
}
