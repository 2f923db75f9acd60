/*
 * Refreshes the screen by reloading plan info through loadAPlusPlansInfo, reached in the scope of
 * the APlusHomeViewModel companion.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.model

import kotlinx.coroutines.CoroutineScope

internal class RefreshScreenRoutine(
    private val viewModel: APlusHomeViewModel,
) {

    suspend operator fun CoroutineScope.invoke() {
        with(APlusHomeViewModel) { viewModel.loadAPlusPlansInfo() }
    }
}
