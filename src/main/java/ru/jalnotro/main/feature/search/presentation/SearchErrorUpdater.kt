/*
 * Puts the search results flow into an error state that carries the given exception and a null
 * second value, so the combiner's brief and full branches show their error state.
 */
package ru.jalnotro.main.feature.search.presentation

import kotlinx.coroutines.flow.update
import app.model4.Resource
import ru.jalnotro.core.domain.entity.exception.JalnoTroException

internal class SearchErrorUpdater(private val viewModel: SearchViewModel) {

    suspend operator fun invoke(exception: JalnoTroException) {
        viewModel.searchResults.update {
            Resource.Error(
                exception,
                null,
            )
        }
    }
}
