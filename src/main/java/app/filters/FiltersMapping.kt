/*
 * Flattens filter collections into one list of UI items, in input order. Each sorting collection
 * becomes a single drop-down item showing its selected filter. Every filter in any other
 * collection becomes its own item.
 */
package app.filters

import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.CatalogFilterOrder
import ru.jalnotro.core.presentation.entity.AppsFilter
import ru.jalnotro.core.presentation.entity.AppsFiltersCollection
import ru.jalnotro.core.presentation.entity.SortingFilter
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.main.common.presentation.compose.items.FilterComposeItem
import ru.jalnotro.main.feature.categoryapps.presentation.adapter.AppsFilterItem

/**
 * Example: a SortingByPriceFilters with three filters plus another collection with four filters
 * gives 1 + 4 = 5 items. An empty list gives an empty result.
 */
internal fun List<AppsFiltersCollection>.toComposeItems(): ArrayList<FilterComposeItem> {
  val result = arrayListOf<FilterComposeItem>()
  this.forEach {
    val items = when (it) {
      is AppsFiltersCollection.SortingByPriceFilters -> {
        listOf(
          FilterComposeItem(
            filter = it.filters.find(AppsFilter::isSelected)
              ?: SortingFilter(
                order = CatalogFilterOrder.MinPriceFirst,
                title = StringValue.Res(R.string.common_filter_price_low),
                isSelected = true
              ),
            multiSelect = true,
            rightIconResId = R.drawable.ic_arrow_drop_down
          )
        )
      }
      else -> it.filters.map { item -> FilterComposeItem(filter = item, multiSelect = false) }
    }
    result.addAll(items)
  }
  return result
}

/**
 * Mirrors toComposeItems for the adapter items. A sorting collection with no selected filter falls
 * back to SortingFilters.newFilter().
 */
internal fun List<AppsFiltersCollection>.toSortingItems(): ArrayList<AppsFilterItem> {
  val result = arrayListOf<AppsFilterItem>()
  this.forEach {
    // Matches SortingFilters, not SortingByPriceFilters, so a collection of the price type falls
    // to the else branch here.
    val items = when (it) {
      is AppsFiltersCollection.SortingFilters -> {
        listOf(
          AppsFilterItem(
            filter = it.filters.find(AppsFilter::isSelected)
              ?: AppsFiltersCollection.SortingFilters.newFilter(),
            multiSelect = true,
            rightIconResId = R.drawable.ic_arrow_drop_down
          )
        )
      }
      else -> it.filters.map { item -> AppsFilterItem(filter = item) }
    }
    result.addAll(items)
  }
  return result
}
