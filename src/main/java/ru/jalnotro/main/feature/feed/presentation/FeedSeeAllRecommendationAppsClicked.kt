/*
 * Handles the see-all tap on a recommendation collection by sending analytics, then opening the
 * apps collection screen for the page.
 */
package ru.jalnotro.main.feature.feed.presentation

import app.domain.price.setValue
import app.catalog.order.FeedItem
import app.catalog.order.NavigationEvent
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.main.feature.collections.presentation.entity.AppsCollectionArguments

internal fun FeedViewModel.onSeeAllRecommendationApps(
    page: FeedItem.RecommendationCollection,
) {
    sendAnalytics("vse_igry_recomendovanue")
    navigationEvents.setValue(
        NavigationEvent.ShowAppsCollection(
            args = with(page) {
                AppsCollectionArguments(
                    id,
                    ScreenName.CustomCollection(
                        customCollectionNameResolver.resolve(title)
                            ?: title
                    ),
                    "lenta",
                    title,
                    description,
                )
            },
        ),
    )
}
