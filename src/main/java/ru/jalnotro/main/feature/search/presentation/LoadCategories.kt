/*
 * Moves the categories state through a load: Loading first, then the awaited use case result,
 * stored as Data with the list or as Error with the exception.
 */
package ru.jalnotro.main.feature.search.presentation

import app.model4.Resource
import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import ru.jalnotro.core.domain.handleResponse

internal suspend fun SearchViewModel.loadCategories() {
    // Retry until the state is swapped atomically.
    do {
        val previous = categories.value
    } while (!categories.compareAndSet(previous, Resource.Loading(null)))
    val result = getTopApplicationCategoriesUseCase()
    // Neither branch keeps earlier data: Loading and Error both carry null.
    result.handleResponse(
        onSuccess = { list ->
            do {
                val previous = categories.value
            } while (!categories.compareAndSet(previous, Resource.Data(list)))
        },
        onError = { exception: JalnoTroException ->
            do {
                val previous = categories.value
            } while (!categories.compareAndSet(previous, Resource.Error(exception, null)))
        }
    )
}
