/*
 * Handles a tap on a topical app item. It records a feed-item-tap analytics event, marks the item
 * as seen, reloads the topicals and only then emits navigation to the app's details page, which
 * opens with the feed as its source screen.
 */
package ru.jalnotro.main.feature.feed.presentation

import app.domain.price.setValue
import app.catalog.order.NavigationEvent
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.main.feature.details.domain.entity.DetailsFragmentArguments
import app.action.AnalyticsEventFactory

/**
 * Sends the tap analytics for the app, marks the topical item as seen and opens the app details.
 */
internal suspend fun FeedViewModel.onTopicalAppItemClickAction(appId: String, displayName: String) {
    val product = AnalyticsProduct(appId, displayName, null)
    // The category is fixed to the topical section's key, and the display name is also sent as the
    // event content.
    val parameters = AnalyticsEventFactory.createEvent(
        name = AnalyticsEventName.FEED_ITEM_TAP,
        product = product,
        customOptions = mapOf("category" to "actualnoe"),
        content = displayName
    )
    analytics.track(parameters)

    // The seen update must finish before the reload starts, because both calls suspend in
    // sequence.
    updateSeenTopicalUseCase.updateSeenTopical(appId, displayName)
    reloadTopicals()
    // Navigation is emitted last, so the screen changes only after tracking, the seen update and
    // the reload have all returned.
    navigationEvents.setValue(NavigationEvent.OpenAppPage(DetailsFragmentArguments(appId = appId, title = displayName, sourceScreenName = ScreenName.Feed)))
}
