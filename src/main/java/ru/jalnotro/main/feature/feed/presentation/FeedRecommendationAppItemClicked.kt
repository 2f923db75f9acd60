/*
 * Handles a tap on an app in the recommendation block. It logs the tap under the recommendation
 * banner with the app's id and title, then navigates to that app's details page with the feed as
 * source screen.
 */
package ru.jalnotro.main.feature.feed.presentation

import app.domain.price.setValue
import app.catalog.order.NavigationEvent
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.main.feature.details.domain.entity.DetailsFragmentArguments

internal fun FeedViewModel.onRecommendationAppItemClick(
    appId: String,
    title: String,
) {
    sendAnalytics(
        bannerName = "rekomenduem",
        item = AnalyticsProduct(appId, title, null),
    )
    navigationEvents.setValue(
        NavigationEvent.OpenAppPage(
            args = DetailsFragmentArguments(
                appId = appId,
                title = title,
                sourceScreenName = ScreenName.Feed,
            ),
        ),
    )
}
