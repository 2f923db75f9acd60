/*
 * Reacts to a failed plan load by replacing the home screen state with one that shows only a
 * warning, chosen by the exception's type.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.model

import app.aplus.APlusHomeUiState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import ru.jalnotro.core.domain.entity.exception.NoNetworkException
import ru.jalnotro.views.presentation.entity.LoadingError
import ru.jalnotro.views.presentation.entity.NoInternetError

internal class OnAPlusPlansLoadFailed(
    private val viewModel: APlusHomeViewModel
) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, exception: Throwable) {
        viewModel.uiState.update {
            // This builds a fresh state rather than a copy, so earlier content, shimmers and
            // paging data are dropped. The collector argument is never used.
            APlusHomeUiState(
                warningContentValue = when (exception) {
                    is NoNetworkException -> NoInternetError
                    else -> LoadingError
                }
            )
        }
    }
}
