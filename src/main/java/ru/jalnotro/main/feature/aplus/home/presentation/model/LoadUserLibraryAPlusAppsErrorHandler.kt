/*
 * Turns a failure from loading the user's library apps into a warning on the home screen state. It
 * runs as a flow catch handler: the FlowCollector receiver is unused, and only the type of the
 * cause is looked at.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.model

import app.aplus.APlusHomeUiState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import ru.jalnotro.core.domain.entity.exception.NoNetworkException
import ru.jalnotro.views.presentation.entity.LoadingError
import ru.jalnotro.views.presentation.entity.NoInternetError
import ru.jalnotro.views.presentation.entity.WarningContent

internal class LoadUserLibraryAPlusAppsErrorHandler(
    private val viewModel: APlusHomeViewModel,
) {
    suspend operator fun FlowCollector<*>.invoke(cause: Throwable) {
        // The previous state is replaced by a fresh one that only shows the warning.
        viewModel.mutableState.update {
            // A NoNetworkException shows the no-internet warning, and any other cause falls back
            // to the generic loading error.
            val warningContent: WarningContent = if (cause is NoNetworkException) {
                NoInternetError
            } else {
                LoadingError
            }

            APlusHomeUiState(warningContentValue = warningContent)
        }
    }
}
