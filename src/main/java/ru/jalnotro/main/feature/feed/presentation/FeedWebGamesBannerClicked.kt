/*
 * Handles the web games banner tap by sending its analytics event, then opening the web games
 * page.
 */
package ru.jalnotro.main.feature.feed.presentation

import app.domain.price.setValue
import app.catalog.order.NavigationEvent

internal fun FeedViewModel.onWebGamesBannerClicked() {
    sendAnalytics("html5game_banner")
    navigationEvents.setValue(NavigationEvent.ShowWebGamesPage)
}
