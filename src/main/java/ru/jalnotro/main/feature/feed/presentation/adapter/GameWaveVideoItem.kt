/*
 * Adapter row that wraps one game wave app for the video card layout; identity follows the app's
 * id.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import app.callbacks3.AdapterItem
import app.callbacks3.SyncCallbacks
import app.catalog.order.FeedItem
import ru.jalnotro.R

internal class GameWaveVideoItem(val page: FeedItem.GameWaveApp) : AdapterItem(R.id.adapter_id_page_game_wave_video_app), SyncCallbacks {
    override fun onDismiss() {
    }

    override fun onRetry() {
    }

    override fun areItemsTheSame(newItem: AdapterItem): Boolean {
        return newItem is GameWaveVideoItem && newItem.page.id == page.id
    }

    /**
     * The super key, a colon and the page id; the view holder keys each card's saved playback
     * position by this value.
     */
    override fun getKey(): String {
        return "${super.getKey()}:${page.id}"
    }
}
