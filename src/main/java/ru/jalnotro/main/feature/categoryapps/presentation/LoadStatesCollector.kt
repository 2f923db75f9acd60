/*
 * Turns paging load states into view model calls. Each refresh state (loading, error or not
 * loading) launches its own coroutine in the view model scope, and a failed append sends a page
 * error toast event. The item count is read before launching, so processLoadingStates receives the
 * count as it was at this emission.
 */
package ru.jalnotro.main.feature.categoryapps.presentation

import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import events.sendEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.core.utils.extensions.toFailureResult
import app.catalog.events.CatalogScreenEvent

class LoadStatesCollector(
    val fragment: CategoryAppsFragment,
) : FlowCollector<CombinedLoadStates> {

    override suspend fun emit(value: CombinedLoadStates) {
        val viewModel = fragment.viewModel
        val itemsCount = fragment.appsAdapter.itemCount
        value.apply {
            when (source.refresh) {
                is LoadState.Loading -> {

                    viewModel.viewModelScope.launch {
                        viewModel.processLoadingStates(itemsCount)
                    }
                }

                is LoadState.Error -> {
                    // The refresh error is turned into a failure result here, so the launched
                    // coroutine receives only that result.
                    val result = (source.refresh as LoadState.Error).toFailureResult()
                    viewModel.viewModelScope.launch {
                        viewModel.processPagingError(result)
                    }
                }

                is LoadState.NotLoading -> {
                    viewModel.viewModelScope.launch {
                        viewModel.processNotLoading()
                    }
                }
            }
            // Loading a further page failed.
            if (append is LoadState.Error) {
                val loadErrorEvent =
                    CatalogScreenEvent.ShowPageErrorToast(
                        text = StringValue.Res(R.string.common_error_load_page),
                        actionText = StringValue.Res(R.string.common_refresh),
                    )
                // The toast is sent independently of the refresh branch above, so one emission can
                // start a refresh handler and also send the toast.
                sendEvent(viewModel.events, loadErrorEvent)
            }
        }
    }
}
