/*
 * Forwards a row click to the callback of the holder it was built with. Type 0 passes the
 * check-selection item's selection, and any other type passes the feed page item's content.
 */
package ru.jalnotro.main.common.presentation.dialogs.theme.adapter

import android.view.View
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageAPlusItem
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageAPlusViewHolder

/**
 * Click listener shared by several holders; [type] selects which holder and item it serves.
 */
internal class ItemClickListener(
    private val holder: DelegateViewHolder,
    private val item: AdapterItem,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The casts throw ClassCastException if type does not match the holder and item classes
        // given.
        when (type) {
            0 -> {
                val holder = holder as CheckSelectionViewHolder
                val item = item as CheckSelectionItem
                holder.onCheckSelectionClick(item.selection)
            }
            else -> {
                val holder = holder as FeedPageAPlusViewHolder
                val item = item as FeedPageAPlusItem
                holder.onButtonClick(item.content)
            }
        }
    }
}
