/*
 * Replaces the state with one that holds only shimmer placeholders, with apps and collections
 * included. The incoming state is ignored, so earlier content and warnings are dropped.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.model

import app.aplus.APlusHomeUiState

internal class ShowAPlusPlansShimmers(
    private val viewModel: APlusHomeViewModel,
): (APlusHomeUiState) -> APlusHomeUiState {

    override fun invoke(state: APlusHomeUiState): APlusHomeUiState {
        return APlusHomeUiState(
            contentValue = APlusHomeViewModel.buildShimmerItems(viewModel, showAppsAndCollections = true),
        )
    }
}
