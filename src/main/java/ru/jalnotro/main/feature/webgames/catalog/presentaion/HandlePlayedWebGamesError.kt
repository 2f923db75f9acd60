/*
 * Reacts to a failure while loading played web games. Only a NoNetworkException sets the
 * no-internet warning, and any other error leaves the state unchanged.
 */
package ru.jalnotro.main.feature.webgames.catalog.presentaion

import kotlinx.coroutines.flow.update
import ru.jalnotro.core.domain.entity.exception.NoNetworkException
import ru.jalnotro.views.presentation.entity.NoInternetError

internal fun WebGamesCatalogViewModel.handlePlayedWebGamesError(error: Throwable) {
    if (error is NoNetworkException) {
        state.update { it.copy(warningContent = NoInternetError) }
    }
}
