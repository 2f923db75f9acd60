/*
 * Shows one horizontal, page-snapping row of coupons inside an outer list and keeps its scroll
 * position across rebinds. bind splits the coupons into pages of columnCount and hands them to a
 * nested DelegateListAdapter, whose CouponsPageViewHolder renders each page. The buy and item
 * callbacks go straight through to that nested holder. The scroll position is written to and read
 * from the shared bundle under a key built from the coupon list's hash. The idle scroll listener
 * uses that key, so it depends on bind having set scrollKey first.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.binding.TextListBinding
import app.coupon.model.AppCoupon
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateListAdapter
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.core.utils.extensions.intOrZero
import ru.jalnotro.main.feature.feed.presentation.adapter.CouponsPageViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.CouponsPageItem

class CouponsHorizontalPageViewHolder(
    val binding: TextListBinding,
    private val bundle: Bundle,
    onBuyItemClick: (coupon: AppCoupon) -> Unit,
    onItemClick: (coupon: AppCoupon) -> Unit,
    private val onSeeAllClick: () -> Unit,
    val columnCount: Int
) : DelegateViewHolder(binding.rootLayout) {

    /**
     * Hash of the last bound coupon list, used as the suffix of the bundle key; it stays null
     * until the first bind.
     */
    private var scrollKey: Int? = null

    private val adapter: DelegateListAdapter = DelegateListAdapter(
        factory = ViewHolderFactoryBuilder().apply {
            with(CouponsPageViewHolder) { registerCouponsPageViewHolder(onBuyItemClick, onItemClick) }
        }.build()
    )

    init {
        binding.recyclerView.apply {
            adapter = this@CouponsHorizontalPageViewHolder.adapter
            // Keeps this inner list out of nested scrolling with its parent.
            ViewCompat.setNestedScrollingEnabled(this, false)

            // Snaps each fling to a single page, so the first visible position is the page in
            // view.
            PagerSnapHelper().attachToRecyclerView(this)

            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val lm = recyclerView.layoutManager as? LinearLayoutManager
                            val position = lm?.findFirstVisibleItemPosition().intOrZero()
                            // Saves the position each time scrolling settles; for scrollKey 42 the
                            // key is "KEY_SCROLL_POSITION42". A null position from a missing
                            // LinearLayoutManager goes through intOrZero.
                            bundle.putInt(KEY_SCROLL_POSITION.plus(scrollKey), position)
                        }
                    }
                }
            )

            // Holds off layout until bind supplies data and lifts the suppression.
            suppressLayout(true)
        }
    }

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        if (item is CouponsHorizontalPageItem) {
            val page = item.page

            // For example, seven coupons with columnCount 3 become pages of 3, 3 and 1 coupons
            // with itemIds "0", "1" and "2".
            adapter.submitList(page.chunked(columnCount).mapIndexed { key, value ->
                CouponsPageItem(
                    itemId = key.toString(),
                    apps = value
                )
            })
            // Set before the read below, so the restore uses the key for the list just bound.
            scrollKey = page.hashCode()
            binding.recyclerView.apply {
                suppressLayout(false)
                // Restores the page saved for this list, or the first page when none was stored.
                scrollToPosition(
                    bundle.getInt(
                        KEY_SCROLL_POSITION.plus(scrollKey),
                        0
                    )
                )
            }

            binding.titleText.setOnClickListener {
                onSeeAllClick()
            }
        }
    }

    companion object {
        private const val KEY_SCROLL_POSITION = "KEY_SCROLL_POSITION"
    }
}
