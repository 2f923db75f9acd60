/*
 * Turns a feed section's see-all click into a navigation event. The section's order tag gives a
 * catalog type, an optional category and a sort order. These are packed into screen arguments and
 * posted to the view model's uiEvent.
 */
package ru.jalnotro.main.feature.feed.presentation

import app.mapper2.CatalogTypeMapper.toCatalogType
import app.domain.price.setValue
import app.catalog.order.CatalogOrderTag
import app.catalog.order.NavigationEvent
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.jalnotro.core.domain.entity.CatalogCategory
import ru.jalnotro.core.entity.CatalogType
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.AppsFiltersCollection
import ru.jalnotro.main.feature.categoryapps.presentation.entity.CategoryAppsFragmentArguments

/**
 * Ссылка на FeedViewModel.onSeeAllClick для адаптера ленты: открывает список приложений по фильтру секции.
 */
internal class FeedSeeAllClickReference(private val model: FeedViewModel) :
    Function2<CatalogOrderTag, String, Unit> {

    override fun invoke(filter: CatalogOrderTag, content: String) {
        // A category tag converts its category's own type with toCatalogType, while a type tag
        // already holds the catalog type.
        val catalogType: CatalogType = when (filter) {
            is CatalogOrderTag.CategoryTag -> filter.category.type.toCatalogType()
            is CatalogOrderTag.TypeTag -> filter.type
        }
        // Only a category tag yields a category, and its third field is always null; for a type
        // tag the category stays null.
        val category: CatalogCategory? = (filter as? CatalogOrderTag.CategoryTag)?.category?.let { categoryTag ->
            CatalogCategory(categoryTag.id, categoryTag.name, null)
        }
        val args = CategoryAppsFragmentArguments(
            catalogType,
            category,
            false,
            ScreenName.Feed,
            content,
            listOf(
                with(AppsFiltersCollection.SortingFilters) {
                    // The list has a single sorting filter built from the tag's order, so the
                    // opened screen keeps the section's ordering.
                    AppsFiltersCollection.SortingFilters().withOrder(
                    filter.order,
                ) }
            ),
        )
        // Each click posts a new ShowAppsScreen event carrying these arguments and the content
        // string as given.
        model.uiEvent.setValue(
            NavigationEvent.ShowAppsScreen(args)
        )
    }
}
