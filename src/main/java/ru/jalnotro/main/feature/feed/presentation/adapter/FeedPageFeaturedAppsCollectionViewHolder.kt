/*
 * Shows a feed entry as a snapping carousel of featured apps, and keeps each carousel's scroll
 * position in a shared Bundle across rebinds. The companion's register function inflates a layout
 * whose root is the RecyclerView and builds the holder around it. The init block sets up the list
 * once: adapter, spacing, snapping, height and a scroll listener. Each bind points scrollState at
 * the sub-bundle for the item's id, submits that item's apps and scrolls to the saved position.
 * The listener then writes the first visible position back into that same sub-bundle.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerPairBinding
import app.ui.LinearSpacingDecoration
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateListAdapter
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import app.catalog.order.FeedItem
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.getOrCreateBundle
import ru.jalnotro.core.utils.extensions.intOrZero
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageFeaturedAppViewHolder.Default.registerFeedPageFeaturedAppViewHolder
import ru.jalnotro.views.utils.extensions.getScreenWidth

class FeedPageFeaturedAppsCollectionViewHolder(
    private val binding: RecyclerPairBinding,
    private val onAppItemClick: (FeedItem.App) -> Unit,
    private val savedInstanceState: Bundle,
) : DelegateViewHolder(binding.firstList) {

    /**
     * Sub-bundle of savedInstanceState for the item bound last; it stays null until the first
     * bind, so scrolling before that saves nothing.
     */
    private var scrollState: Bundle? = null
    private val feedAdapter = DelegateListAdapter(
        ViewHolderFactoryBuilder().apply {
            // App clicks inside the carousel go straight to the callback given to this holder.
            registerFeedPageFeaturedAppViewHolder { clicked -> onAppItemClick(clicked) }
        }.build(),
    )

    init {
        binding.firstList.let { list ->
            (list.layoutManager as? LinearLayoutManager)?.let {
                it.initialPrefetchItemCount = 10
                it.isItemPrefetchEnabled = true
            }
            list.adapter = feedAdapter
            list.addItemDecoration(
                LinearSpacingDecoration(
                    list.resources.getDimensionPixelSize(R.dimen.margin_sm),
                ),
            )
            ViewCompat.setNestedScrollingEnabled(list, false)
            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Saving only on idle records where the snap helper settled, not the positions
                    // passed mid-fling.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        scrollState?.putInt(
                            SCROLL_POSITION,
                            (binding.firstList.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition().intOrZero(),
                        )
                    }
                }
            })
            // PagerSnapHelper makes the list stop on one item at a time.
            androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(list)
            // Height is screen width minus padding_l and padding_xxl, plus the list's own vertical
            // padding; for example 1080 - 32 - 48 + 16 + 16 = 1032 px.
            list.layoutParams.height =
                (itemView.context.getScreenWidth() - itemView.context.resources.getDimensionPixelSize(R.dimen.padding_l) - itemView.context.resources.getDimensionPixelSize(R.dimen.padding_xxl)) + list.paddingTop + list.paddingBottom
        }
    }

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        (item as? FeedPageFeaturedAppsCollectionItem)?.let { item ->
            scrollState = savedInstanceState.getOrCreateBundle(item.itemId)
            feedAdapter.submitList(item.apps.map { FeedPageFeaturedAppItem(it) })
            (binding.firstList.layoutManager as? LinearLayoutManager)?.scrollToPosition(scrollState?.getInt(SCROLL_POSITION).intOrZero())
        }
    }

    companion object {
        fun ViewHolderFactoryBuilder.registerFeedPageFeaturedAppsCollectionViewHolder(
            savedInstanceState: Bundle,
            onAppItemClick: (FeedItem.App) -> Unit,
        ) {
            register(R.id.adapter_id_page_featured_apps_collection) { parent, inflater ->
                val root = inflater.inflate(R.layout.adapter_item_feed_page_apps_promos_collection, parent, false)
                    ?: throw NullPointerException("rootView")
                // The layout's root is the list itself, so both binding views are the same RecyclerView
                val list = root as RecyclerView
                FeedPageFeaturedAppsCollectionViewHolder(
                    binding = RecyclerPairBinding(list, list),
                    onAppItemClick = onAppItemClick,
                    savedInstanceState = savedInstanceState,
                )
            }
        }

        /**
         * Key for the saved first visible position inside each per-item bundle.
         */
        private const val SCROLL_POSITION = "SCROLL_POSITION"
    }
}
