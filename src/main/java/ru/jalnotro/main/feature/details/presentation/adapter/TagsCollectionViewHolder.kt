/*
 * Shows a collection row's tags in a nested list and keeps its scroll position per row. Each bind
 * swaps in the bundle kept under the item's key in the shared savedInstanceState, submits the tags
 * and scrolls to the saved position. The scroll listener set up in init writes the first visible
 * position back into that same bundle whenever scrolling stops.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.NameValueBinding
import app.binding.TwoListBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateListAdapter
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import app.model4.TagInfo
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.getOrCreateBundle
import ru.jalnotro.core.utils.extensions.intOrZero

class TagsCollectionViewHolder(
    val binding: TwoListBinding,
    val savedInstanceState: Bundle,
    val onItemClick: (TagInfo) -> Unit,
) : DelegateViewHolder(binding.root) {

    /**
     * Adapter with one view type: each tag inflates adapter_item_tag, whose root must be an
     * AppCompatTextView used for both binding fields, and tag clicks go to onItemClick.
     */
    val adapter: DelegateListAdapter = DelegateListAdapter(
        ViewHolderFactoryBuilder()
            .apply {

                register(
                    viewType = R.id.adapter_id_tag,
                    factory = { parent: ViewGroup, inflater: LayoutInflater ->
                        val view = inflater.inflate(
                            R.layout.adapter_item_tag,
                            parent,
                            false,
                        ) ?: throw NullPointerException("rootView")
                        val textView = view as AppCompatTextView
                        TextItemViewHolder(
                            binding = NameValueBinding(textView, textView),
                            onClick = onItemClick,
                        )
                    }
                )
            }.build()
    )

    // SCROLL STATE
    private var savedScrollState: Bundle? = null

    init {
        with(binding.second) {
            adapter = this@TagsCollectionViewHolder.adapter
            // disable nested scrolling
            isNestedScrollingEnabled = false

            // save scroll state
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // The position is saved only when scrolling settles, and before the first
                        // bind savedScrollState is null, so nothing is stored. For example, a user
                        // who stops with item 5 first visible stores 5 in this row's bundle.
                        // Without a LinearLayoutManager, the stored value is what intOrZero yields
                        // for null.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // save scroll position to bundle
                            savedScrollState?.putInt(
                                "SCROLL_POSITION",
                                (binding.second.layoutManager as? LinearLayoutManager)
                                    ?.findFirstVisibleItemPosition()
                                    .intOrZero(),
                            )
                        }
                    }

                }
            )
        }
    }

    /**
     * The bundle must be swapped before submitting and scrolling, so that later scroll events
     * write into this item's bundle rather than the previously bound one. Bundle.getInt gives 0
     * for a missing key, so a row seen for the first time starts at the beginning.
     */
    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        val item = item as? TagsCollectionItem
            ?: return

        // load new scroll state
        savedScrollState = savedInstanceState.getOrCreateBundle(item.getKey())

        // submit list
        adapter.submitList(
            item.tags.map {
                TagItem(tag = it)
            }
        )

        // restore scroll state
        (binding.second.layoutManager as? LinearLayoutManager)
            ?.scrollToPosition(
                savedScrollState?.getInt("SCROLL_POSITION").intOrZero()
            )
    }
}
