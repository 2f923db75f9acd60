/*
 * Logs a failure to load the developer's app collections and clears only that section of the
 * state. The rest of the screen state stays as it was.
 */
package ru.jalnotro.main.feature.details.presentation

import kotlinx.coroutines.flow.update
import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import timber.log.Timber

internal fun DetailsViewModel.handleDeveloperAppsCollectionsError(e: JalnoTroException) {
    Timber.e(e, "Error company")
    state.update {
        it.copy(
            developerAppsCollections = null,
        )
    }
}
