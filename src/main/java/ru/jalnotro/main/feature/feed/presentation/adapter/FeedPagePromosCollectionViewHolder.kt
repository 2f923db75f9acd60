/*
 * Shows a feed row made of a title and a nested RecyclerView of promo cards, and each holder owns
 * its own DelegateListAdapter for that nested list. The companion registers a factory under the
 * collection adapter id that inflates the row and builds the holder. A scroll listener stores the
 * last visible nested position in the shared bundle once scrolling stops, and bind reads the same
 * key back to restore it. Both the write and the read use bindingAdapterPosition as it is at the
 * moment they run.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ListLabelBinding
import app.callbacks.ScrollListener
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateListAdapter
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import app.catalog.order.FeedItem
import app.ui.LinearSpacingDecoration
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.intOrZero

/**
 * Row with a title and a nested list of promos. The nested list's position is kept in the shared
 * savedInstanceState bundle under a key made of "SCROLL_POSITION_" and the row's adapter position.
 */
internal class FeedPagePromosCollectionViewHolder(
    private val binding: ListLabelBinding,
    private val onFeedPageClick: (FeedItem) -> Unit,
    private val savedInstanceState: Bundle,
    onPercentageScrolled: (Int, String) -> Unit,
) : DelegateViewHolder(binding.rootLayout) {

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Declared as an extension on the builder, so it is called inside a builder scope. All
         * three arguments are shared by every holder the registered factory creates, including the
         * same Bundle instance.
         */
        fun ViewHolderFactoryBuilder.registerFeedPagePromosCollectionViewHolder(
            savedInstanceState: Bundle,
            onFeedPageClick: (FeedItem) -> Unit,
            onPercentageScrolled: (Int, String) -> Unit,
        ) {
            register(R.id.adapter_id_page_promo_collection) { parent, inflater ->
                val view = inflater.inflate(R.layout.adapter_item_feed_page_promos_collection, parent, false)
                // Id of the view being looked up, reported when it is missing
                var missingId = R.id.rvContent
                val itemList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvContent)
                if (itemList != null) {
                    missingId = R.id.tvTitle
                    val label = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                    if (label != null) {
                        val binding = ListLabelBinding(view as ConstraintLayout, itemList, label)
                        return@register FeedPagePromosCollectionViewHolder(
                            binding = binding,
                            onFeedPageClick = onFeedPageClick,
                            savedInstanceState = savedInstanceState,
                            onPercentageScrolled = onPercentageScrolled,
                        )
                    }
                }
                // Reached when rvContent or tvTitle is absent, and missingId holds the one that
                // failed. For example, if rvContent is found but tvTitle is missing, the message
                // names tvTitle.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    /**
     * The inner click callback forwards to this holder's onFeedPageClick. Each inner item's layout
     * params are cast to RecyclerView.LayoutParams, set to wrap their width and given a bottom
     * margin of margin_s.
     */
    private val adapter = DelegateListAdapter(
        ViewHolderFactoryBuilder().apply {
            with(FeedPagePromoViewHolder.Default) {
                registerFeedPagePromoViewHolder(
                    onFeedPageClick = { clicked -> this@FeedPagePromosCollectionViewHolder.onFeedPageClick(clicked) },
                    onLayoutParamsChange = { params -> with(params as RecyclerView.LayoutParams) {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                        setMargins(0, 0, 0, itemView.resources.getDimensionPixelSize(R.dimen.margin_s))
                    } },
                )
            }
        }.build(),
    )

    /**
     * onPercentageScrolled is a constructor parameter, not a property, so it is reachable only
     * because this initializer lambda captures it. Percentages are forwarded with a fixed tag.
     */
    private val scrollListener = ScrollListener(
        stateChangedCallback = { recyclerView, newState ->
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val layoutManager = (recyclerView.layoutManager as? LinearLayoutManager)
                // DEFAULT_INDEX is stored when the nested layout manager is not a
                // LinearLayoutManager.
                val lastVisiblePosition: Int = layoutManager?.findLastVisibleItemPosition() ?: DEFAULT_INDEX
                // Overwrites any earlier value for this row. Each row writes its own key.
                savedInstanceState.putInt("SCROLL_POSITION_$bindingAdapterPosition", lastVisiblePosition)
            }
        },
        scrollPercentCallback = { _, percent -> onPercentageScrolled(percent, "kollekciya_igr") },
    )

    init {
        with(binding) {
            itemList.adapter = adapter
            itemList.addItemDecoration(
                LinearSpacingDecoration(
                    itemView.resources.getDimensionPixelSize(R.dimen.margin_s),
                    itemView.resources.getDimensionPixelSize(R.dimen.margin_l),
                )
            )
            // The listener is attached once at construction rather than in bind, so rebinding the
            // holder adds no further listeners.
            itemList.addOnScrollListener(scrollListener)
        }
    }

    override fun bind(model: AdapterItem, payloads: List<Any>?) {
        // Other model types and the payloads are ignored, which leaves the row as it was.
        if (model is FeedPagePromosCollectionItem) {
            with(binding) {
                label.text = model.title
                adapter.submitList(
                    model.promos.map {
                        FeedPagePromoItem(it)
                    }
                )
                val layoutManager = (itemList.layoutManager as? LinearLayoutManager)
                if (layoutManager != null) {
                    // Reads the key written by the scroll listener for this adapter position, and
                    // Bundle.getInt gives 0 when the key is absent. For example, if row 3 was left
                    // with nested item 5 last visible, rebinding row 3 scrolls to 5, while a row
                    // never scrolled starts at 0.
                    layoutManager.scrollToPosition(savedInstanceState.getInt("SCROLL_POSITION_$bindingAdapterPosition").intOrZero())
                }
            }
        }
    }
}
