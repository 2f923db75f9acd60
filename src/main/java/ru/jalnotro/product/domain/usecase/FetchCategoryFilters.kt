/*
 * Turns the HTML5 game categories from the public web games API into category filters, each with
 * its plain name and starting unselected.
 */
package ru.jalnotro.product.domain.usecase

import ru.jalnotro.core.presentation.entity.CategoryFilter
import ru.jalnotro.core.presentation.entity.StringValue

internal suspend fun GetCategoriesWebGamesUseCaseImpl.fetchCategoryFilters() = webGamesPublicApi
    .getHtml5GameCategories()
    .map { category ->
        CategoryFilter(
            name = StringValue.Str(category.name),
            isSelected = false,
            id = category.id,
        )
    }
