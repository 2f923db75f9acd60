/*
 * Opens the fullscreen video player for a game-wave collection. It passes only the apps that have
 * a video, plus the index at which playback should start.
 */
package ru.jalnotro.main.feature.feed.presentation

import app.domain.price.setValue
import app.catalog.order.FeedItem
import app.catalog.order.NavigationEvent
import app.mapper2.toAppInfo
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageGameWaveAppsCollectionItem
import ru.jalnotro.main.feature.wave.videos.presentation.entity.VideosFragmentArguments

internal class FeedOnVideoFullscreenClick(private val model: FeedViewModel): Function2<FeedPageGameWaveAppsCollectionItem, FeedItem.GameWaveApp?, Unit> {

    /**
     * When the item is null, the collection's first app is used instead. If the collection is also
     * empty, no event is sent.
     */
    override fun invoke(appsCollection: FeedPageGameWaveAppsCollectionItem, item: FeedItem.GameWaveApp?) {
        // Only apps with a video are shown in the fullscreen player
        val apps = appsCollection.apps.map { it.application }.filter { it.videoUrl != null }
        (item ?: appsCollection.apps.firstOrNull())?.let { fallbackApp ->
            var targetPosition = apps.indexOf(fallbackApp.application)
            // indexOf searches the filtered list, so it returns -1 when the chosen app has no
            // video. For example, with apps A (no video), B and C and a click on A, the list is
            // [B, C] and playback starts at 0.
            if (targetPosition < 0) targetPosition = 0
            // Each app in the list is mapped through toAppInfo in the same order, so
            // targetPosition still points at the same app.
            model.navigationEvents.setValue(NavigationEvent.ShowFullscreenVideo(
                VideosFragmentArguments(
                    apps.map { it.toAppInfo() }.toList(),
                    targetPosition
                )
            ))
        }
    }

}
