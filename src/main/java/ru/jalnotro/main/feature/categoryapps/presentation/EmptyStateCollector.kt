/*
 * Reacts to paging load states once the source refresh has finished. For an empty list it shows
 * the nothing-found state, and otherwise it adds a footer button that leads to all genres or all
 * categories. On each emission it reads the fragment's view model and the adapter's current item
 * count. It does nothing while refresh is loading or has failed, or while a warning is already
 * shown.
 */
package ru.jalnotro.main.feature.categoryapps.presentation

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.collection.DimenSpec
import app.collection.footer.CollectionFooterButtonType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import ru.jalnotro.R
import ru.jalnotro.core.entity.CatalogType
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.main.common.presentation.adapter.FooterButtonItem
import ru.jalnotro.views.presentation.entity.NothingFoundError

class EmptyStateCollector(
    val fragment: CategoryAppsFragment,
) : FlowCollector<CombinedLoadStates> {

    override suspend fun emit(value: CombinedLoadStates) {
        val viewModel = fragment.viewModel
        val itemsCount = fragment.appsAdapter.itemCount

        if (value.source.refresh is LoadState.NotLoading) {
            // A warning already on screen takes priority, so neither the empty state nor the
            // footer replaces it.
            if (viewModel.state.value.warningContent != null) {
                return
            }
            if (itemsCount == 0) {
                viewModel.showNothingFound(NothingFoundError)
                return
            }
            // Items are present: show the footer button for all genres or categories.
            viewModel.mutableUiState.update { state ->
                state.copy(
                    footerItem = FooterButtonItem(
                        CollectionFooterButtonType(
                            StringValue.Res(
                                if (viewModel.type == CatalogType.Games) {
                                    // Games get the genres label, and any other catalog type gets
                                    // the categories label.
                                    R.string.common_all_genres
                                } else {
                                    R.string.common_all_categories
                                },
                            ),
                        ),
                        DimenSpec.DimenSpecSmallSmall.instance,
                    ),
                )
            }
        }
    }
}
