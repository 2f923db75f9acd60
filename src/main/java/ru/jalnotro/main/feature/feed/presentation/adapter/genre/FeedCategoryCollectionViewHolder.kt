/*
 * Shows a titled row of categories in a nested RecyclerView. Its inner adapter is built once per
 * holder and renders each Category as a FeedCategoryItem. The constructor sets up scrolling,
 * spacing and the empty-text click; bind only replaces the inner list and the title. While the row
 * scrolls, the holder writes its first visible position into the caller's savedState bundle and
 * reports scroll percentages upward.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter.genre

import android.os.Bundle

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.binding.ListScreenBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateListAdapter
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import app.restore.ScrollRestoreCallback
import app.scroll.createScrollListener
import app.ui.LinearSpacingDecoration

import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.Category
import ru.jalnotro.core.utils.extensions.intOrZero
import ru.jalnotro.views.utils.extensions.getDimenPixelSize
import ru.jalnotro.views.utils.extensions.getFirstVisiblePosition

public class FeedCategoryCollectionViewHolder(
    public val binding: ListScreenBinding,
    public val savedState: Bundle,
    onAllOpenClick: () -> Unit,
    onItemClick: (Category) -> Unit,
    onPercentageScrolled: (Int, String) -> Unit,
) : DelegateViewHolder(binding.root) {

    /**
     * Each holder owns a separate inner adapter whose category holders call onItemClick directly.
     */
    public val adapter = DelegateListAdapter(
        ViewHolderFactoryBuilder().apply {
            registerFeedCategoryViewHolder(onItemClick = onItemClick)
        }.build()
    )

    init {
        with(binding) {
            // When scrolling goes idle, the first visible position is stored under
            // SCROLL_POSITION. If the cast to LinearLayoutManager fails, the null goes to
            // intOrZero. Each percentage update is forwarded with the fixed label "zhanry".
            val onScrollListener = createScrollListener(
                onScrollState = { _, s ->
                    // Remember the first visible position once scrolling stops
                    if (s == RecyclerView.SCROLL_STATE_IDLE) savedState.putInt(
                        /* key = */ "SCROLL_POSITION",
                        /* value = */ (recycler.layoutManager as? LinearLayoutManager)
                            ?.getFirstVisiblePosition().intOrZero()
                    )
                },
                onScrollPercent = { _, s ->
                    onPercentageScrolled.invoke(
                        /* p1 = */ s,
                        /* p2 = */ "zhanry",
                    )
                }
            )
            recycler.apply {
                adapter = this@FeedCategoryCollectionViewHolder.adapter
                addItemDecoration(LinearSpacingDecoration(getDimenPixelSize(R.dimen.margin_s, context)))
                addOnScrollListener(onScrollListener)
                // Disabled so this inner list does not hand its scrolls to an enclosing scrolling
                // parent.
                ViewCompat.setNestedScrollingEnabled(this, false)
            }
            emptyText.setOnClickListener(
                AllOpenClickListener(
                    onAllOpenClick = onAllOpenClick,
                )
            )
        }
    }

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        when(item) {
            is FeedCategoryCollectionItem -> {
                // Items of other types are ignored. The holder itself is passed to
                // ScrollRestoreCallback along with the new list.
                adapter.submitList(
                    item.items.map(::FeedCategoryItem),
                    ScrollRestoreCallback(this),
                )
                binding.title.text = item.title
            }
        }
    }
}
