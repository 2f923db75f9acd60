/*
 * Replaces the whole feed state with a new FeedUiState built only from the exception's warning
 * content, so earlier content or shimmers are not carried over.
 */
package ru.jalnotro.main.feature.feed.presentation

import app.catalog.order.FeedUiState
import kotlinx.coroutines.flow.update
import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import ru.jalnotro.views.utils.extensions.toWarningContent

suspend fun showFeedError(
    model: FeedViewModel,
    jalnoTroException: JalnoTroException,
) {
    model.feedState.update { FeedUiState(error = jalnoTroException.toWarningContent()) }
}
