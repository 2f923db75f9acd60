/*
 * Stores the loaded details in the state, then requests the developer collections for that same
 * app id.
 */
package ru.jalnotro.main.feature.details.presentation

import ru.jalnotro.core.domain.entity.AppDetails

internal suspend fun DetailsViewModel.onApplicationDetailsLoaded(details: AppDetails) {
    updateStateWithApplicationDetails(details)
    getDeveloperAppsCollections(details.id)
}
