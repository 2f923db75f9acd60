/*
 * Starts loading app data for the id taken from the screen arguments.
 */
package ru.jalnotro.main.feature.details.presentation

internal suspend fun DetailsViewModel.loadInitialApplication() {
    loadApplicationData(arguments.id)
}
