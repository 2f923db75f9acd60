/*
 * Replaces the categories flow with the given list as loaded data, dropping any earlier loading or
 * error value; an empty list still counts as data.
 */
package ru.jalnotro.main.feature.search.presentation

import kotlinx.coroutines.flow.update
import app.model4.Resource
import ru.jalnotro.core.domain.entity.Category

internal class CategoriesUpdater(private val viewModel: SearchViewModel) {

    suspend operator fun invoke(categories: List<Category>) {
        viewModel.categories.update {
            Resource.Data(categories)
        }
    }
}
