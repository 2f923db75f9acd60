/*
 * Opens the A+ promo page, sending no analytics and checking no authorization.
 */
package ru.jalnotro.main.feature.feed.presentation

import app.domain.price.setValue
import app.catalog.order.NavigationEvent

internal fun FeedViewModel.onShowAplusPromoClick() {
    navigationEvents.setValue(NavigationEvent.OpenAPlusPromoPage)
}
