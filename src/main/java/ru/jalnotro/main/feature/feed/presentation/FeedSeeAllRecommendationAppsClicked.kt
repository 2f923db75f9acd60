package ru.jalnotro.main.feature.feed.presentation

import events.sendEvent
import app.catalog.order.FeedItem
import app.catalog.order.NavigationEvent
import naming.CustomCollectionNameResolver
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.main.feature.collections.presentation.entity.AppsCollectionArguments

internal fun FeedViewModel.onSeeAllRecommendationApps(
    page: FeedItem.RecommendationCollection,
) {
    sendAnalytics("vse_igry_recomendovanue")
    navigationEvents.sendEvent(
        NavigationEvent.ShowAppsCollection(
            args = with(page) {
                // The arguments are positional, so their order must match the
                // AppsCollectionArguments constructor.
                AppsCollectionArguments(
                    recommendationId,
                    ScreenName.CustomCollection(
                        CustomCollectionNameResolver.resolveName(resourceManager, recommendationName)
                            ?: recommendationName
                    ),
                    "lenta",
                    recommendationName,
                    description,
                )
            },
        ),
    )
}
