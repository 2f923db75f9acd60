/*
 * Maps each search filter option one-to-one onto the domain SearchFilter of the same name.
 */
package app.search

import app.presentation.command.SearchFilterOption
import ru.jalnotro.core.domain.entity.SearchFilter

internal fun SearchFilterOption.toSearchFilter(): SearchFilter {
    // Exhaustive when without else, so adding an option stops compilation until it is mapped here.
    return when (this) {
        SearchFilterOption.All -> SearchFilter.All
        SearchFilterOption.Applications -> SearchFilter.Applications
        SearchFilterOption.Games -> SearchFilter.Games
    }
}
