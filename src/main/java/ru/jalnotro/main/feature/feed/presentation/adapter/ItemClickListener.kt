/*
 * Routes a tap by clickType. A value of 0 opens the game wave collection's fullscreen video with a
 * null second argument; any other value sends the search hint's text to onSearchClick.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.view.View
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import ru.jalnotro.main.feature.search.presentation.adapter.SearchHintViewHolder
import ru.jalnotro.main.feature.search.presentation.adapter.SearchItem

internal class ItemClickListener(
    private val holder: DelegateViewHolder,
    private val item: AdapterItem,
    private val clickType: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // holder and item must match clickType, or the casts throw ClassCastException.
        when (clickType) {
            0 -> (holder as FeedPageGameWaveAppsCollectionViewHolder).onVideoFullscreenClick(
                item as FeedPageGameWaveAppsItem,
                null,
            )

            else -> (holder as SearchHintViewHolder).onSearchClick((item as SearchItem).searchText)
        }
    }
}
