/*
 * Reloads using the id from getInitialDataUseCase, not the id from the screen arguments.
 */
package ru.jalnotro.main.feature.details.presentation

internal suspend fun DetailsViewModel.reloadDetails() {
    val initialArguments = getInitialDataUseCase()
    loadApplicationData(initialArguments.id)
}
