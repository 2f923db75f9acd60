package ru.jalnotro.main.feature.feed.presentation

import events.sendEvent
import app.catalog.order.NavigationEvent

internal fun FeedViewModel.onShowAplusPromoClick() {
    // Only navigation happens here. Unlike the other handlers, no analytics event is sent.
    navigationEvents.sendEvent(NavigationEvent.OpenAPlusPromoPage)
}
