/*
 * Renders a titled horizontal strip of story collections inside the feed. Each holder owns an
 * inner DelegateListAdapter. That adapter creates StoriesAppItem rows through the story factory.
 * The scroll listener writes the strip's first visible position into the Bundle passed in. bind
 * sizes the list, sorts and submits the items, then restores the saved position from that same
 * bundle. The registrar adds this holder's factory to the outer feed builder.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListWithTitleBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateListAdapter
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import kotlin.comparisons.compareValues
import ru.jalnotro.R
import ru.jalnotro.views.utils.extensions.getScreenWidth
import app.model4.StoriesEntity

class FeedPageCollectionsAppViewHolder(
    val binding: ListWithTitleBinding,
    val bundle: Bundle,
    val onCollectionClick: (StoriesEntity) -> Unit,
) : DelegateViewHolder(binding.root) {

    /**
     * Assigned once in init and reused on every bind. Only the submitted list changes between
     * rows.
     */
    val collectionsAdapter: DelegateListAdapter

    init {
        val builder = ViewHolderFactoryBuilder()
        // Uses the same view type id that StoriesAppItem reports, so submitted items are routed to
        // this factory.
        builder.register(R.id.adapter_id_stories_collected_app, StoriesAppViewHolderFactory(onCollectionClick))
        collectionsAdapter = DelegateListAdapter(builder.build())
        with(binding.recyclerView) {
            // Turns off item animations, so the list applies changes from submitList without
            // animating them.
            itemAnimator = null
            adapter = collectionsAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // The position is saved only when scrolling stops, not on every scroll frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val position =
                            (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
                        bundle.putInt("KEY_SCROLL_POSITION_COLLECTIONS", position)
                    }
                }
            })
        }
    }

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        (item as? FeedPageCollectionsAppItem)?.let { (_, page) ->
            val screenWidth = context.getScreenWidth()
            val with = binding.recyclerView
            // Usable width is the screen minus the list's side padding minus two padding_s gaps.
            // For example, a 1080 px screen with 32 px side paddings and a 16 px padding_s gives
            // 1080 − 64 − 32 = 984.
            val offset = screenWidth - with.paddingLeft - with.paddingRight -
                    context.resources.getDimensionPixelSize(R.dimen.padding_s) * 2
            // Each cell gets a third of that width, so 984 / 3 = 328 px. The list height is that
            // value plus the top and bottom padding, so cells are sized to fit three across.
            val collectionWidth = offset / 3
            with.layoutParams.height = collectionWidth + with.paddingTop + with.paddingBottom
            binding.titleText.text = page.title
            // Sorts ascending by page.isSeen, and compareValues puts nulls first. For a Boolean,
            // false comes before true, so unseen items lead. sortedWith is stable, so items keep
            // their original order within each group.
            val items = page.items.sortedWith(CollectionOrderComparator())
            collectionsAdapter.submitList(items)
            // Restores the position saved by the scroll listener. If nothing was saved, it starts
            // at 0.
            with.scrollToPosition(bundle.getInt("KEY_SCROLL_POSITION_COLLECTIONS", 0))
        }
    }

    /**
     * Used only in bind to decide the order of the strip's items.
     */
    class CollectionOrderComparator : Comparator<StoriesAppItem> {
        override fun compare(first: StoriesAppItem, second: StoriesAppItem): Int =
            compareValues(first.page.isSeen, second.page.isSeen)
    }

    object CollectionsAppRegistrar {

        fun register(builder: ViewHolderFactoryBuilder, bundle: Bundle, onCollectionClick: (StoriesEntity) -> Unit) {

            // The factory is registered under adapter_id_page_collections_app, the id that
            // FeedPageCollectionsAppItem reports.
            RegisterFeedPageCollectionsAppViewHolder(bundle, onCollectionClick).also {
                builder.register(R.id.adapter_id_page_collections_app, it)
            }
        }
    }
}
