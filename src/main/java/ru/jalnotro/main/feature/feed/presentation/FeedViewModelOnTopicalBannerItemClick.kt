package ru.jalnotro.main.feature.feed.presentation

import android.net.Uri
import app.domain.price.setValue
import app.catalog.order.NavigationEvent

/**
 * Sends analytics, marks the topical item as seen and navigates to the deeplink resolved from [deeplinkUrl].
 */
internal suspend fun FeedViewModel.onTopicalBannerItemClickAction(title: String, id: String, deeplinkUrl: String) {
    trackFeedItemTap("actualnoe", title)

    updateSeenTopicalUseCase.updateSeenTopical(id, deeplinkUrl)

    // An unresolved deeplink returns here: the item stays marked seen but topicals are not
    // reloaded.
    val resolved = getUniversalDeeplinkUseCase.resolveUniversalDeeplink(Uri.parse(deeplinkUrl)) ?: return
    reloadTopicals()
    navigationEvents.setValue(NavigationEvent.NavigateDeeplink(resolved))
}
