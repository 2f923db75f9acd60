/*
 * Turns a failed details load into an error state. It clears both the details and the developer
 * collections, and it stores a stub that the screen shows instead.
 */
package ru.jalnotro.main.feature.details.presentation

import kotlinx.coroutines.flow.update
import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import ru.jalnotro.core.domain.entity.exception.NoNetworkException
import ru.jalnotro.views.presentation.entity.ErrorStub
import ru.jalnotro.views.presentation.entity.NoNetworkStub

internal fun DetailsViewModel.onApplicationDetailsLoadFailed(e: JalnoTroException) {
    // A NoNetworkException gets the no-network stub, and every other exception gets the generic
    // one.
    val stub = when (e) {
        is NoNetworkException -> NoNetworkStub.DEFAULT
        else -> ErrorStub.DEFAULT
    }
    state.update {
        it.copy(
            details = null,
            developerAppsCollections = null,
            error = stub,
        )
    }
}
