/*
 * Shows an optional title above a horizontal strip of web games, nested in an outer delegate list.
 * The init block gives the inner list its horizontal layout, spacing, adapter and a scroll
 * listener that writes into the savedState Bundle passed in. bind fills the inner adapter and
 * scrolls back to the stored position, so a rebind resumes where the user left off only while that
 * Bundle lives.
 */
package ru.jalnotro.main.feature.webgames.catalog.adapter

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.WebGamesCollectionBinding
import app.model4.WebGameEntity
import app.ui.LinearSpacingDecoration
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateListAdapter
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R
import ru.jalnotro.views.utils.extensions.getDimenPixelSize
import scroll.scrollPositionListener

/**
 * One fixed key, so every holder sharing a Bundle reads and writes the same slot.
 */
private const val KEY_SCROLL_POSITION_WEB_GAMES_HORIZONTAL_COLLECTION =
    "KEY_SCROLL_POSITION_WEB_GAMES_HORIZONTAL_COLLECTION"

class WebGamesHorizontalCollectionViewHolder(
        val binding: WebGamesCollectionBinding,
        val savedState: Bundle,
        onGamesClick: (WebGameEntity) -> Unit,
        position: Int)
    : DelegateViewHolder(binding.root) {

    /**
     * Built once per holder and reused across binds.
     */
    val adapter = DelegateListAdapter(
        ViewHolderFactoryBuilder().apply {
            registerWebGameViewHolder(R.dimen.margin_ml, position, onGamesClick)
        }.build())


    init {
        with(binding.contentList) {
            layoutManager = LinearLayoutManager(null, RecyclerView.HORIZONTAL, false)
            addItemDecoration(
                LinearSpacingDecoration(
                    getDimenPixelSize(R.dimen.margin_ml, this@WebGamesHorizontalCollectionViewHolder.context)
                )
            )
            // Qualified because inside with(contentList) a bare adapter means the RecyclerView's
            // own property.
            adapter = this@WebGamesHorizontalCollectionViewHolder.adapter
            // Remembers the scroll position so it can be restored on rebind
            addOnScrollListener(scrollPositionListener({ scrolledPosition: Int ->
                savedState.putInt(KEY_SCROLL_POSITION_WEB_GAMES_HORIZONTAL_COLLECTION, scrolledPosition)
            }))
        }
    }

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        // Other item types are ignored and the views are left unchanged.
        if (item !is WebGamesHorizontalCollectionItem) return
        with(binding) {
            titleView.text = item.title?.resolve(context)
            titleView.isVisible = item.title != null
            adapter.setItems(item.items)
            // Falls back to 0 when nothing is stored, so the first bind starts at the first game.
            contentList.scrollToPosition(savedState.getInt(KEY_SCROLL_POSITION_WEB_GAMES_HORIZONTAL_COLLECTION, 0))
        }
    }
}
