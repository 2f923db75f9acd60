/*
 * Passes a card tap to the holder's fullscreen callback, with the game wave app that the item
 * wraps.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.view.View

internal class VideoItemClickListener(
    private val holder: GameWaveVideoViewHolder,
    private val pageItem: GameWaveVideoItem,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.onVideoFullscreenClick(pageItem.page)
    }
}
