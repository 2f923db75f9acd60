/*
 * Applies a newly chosen sort order to the view model. It swaps the order inside the sorting
 * filter, publishes the updated sorting items to the UI state, and then reloads without marking
 * the reload as a user action. Equality and hashing go through the view model's onOrderClick
 * reference, so two collectors on the same view model count as equal.
 */
package ru.jalnotro.main.feature.categoryapps.presentation

import app.filters.toSortingItems
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import ru.jalnotro.core.domain.entity.CatalogFilterOrder
import ru.jalnotro.core.presentation.entity.AppsFiltersCollection

internal class OrderCollector(
    val viewModel: CategoryAppsViewModel,
) : FlowCollector<CatalogFilterOrder>, FunctionAdapter {

    override suspend fun emit(value: CatalogFilterOrder) {
        val order = value
        viewModel.apply {
            // Only the sorting filter is replaced, and every other filter is kept as the same
            // object.
            filters = filters.map { filter ->
                if (filter is AppsFiltersCollection.SortingFilters) {
                    with(AppsFiltersCollection.SortingFilters) { filter.withOrder(order) }
                } else {
                    filter
                }
            }
            mutableUiState.update { state ->
                state.copy(filterContent = filters.toSortingItems())
            }
            // The apps load again only after the UI state holds the updated filters.
            reload(isUserAction = false)
        }
    }

    override fun equals(other: Any?): Boolean =
        other is FlowCollector<*> &&
            other is FunctionAdapter &&
            getFunctionDelegate() == other.functionDelegate


    override fun getFunctionDelegate(): Function<*> {
        return viewModel::onOrderClick
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
