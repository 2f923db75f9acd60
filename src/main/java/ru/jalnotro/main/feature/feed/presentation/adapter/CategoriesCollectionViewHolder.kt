/*
 * Hosts a nested RecyclerView of categories inside a feed row and keeps its scroll position in a
 * per-item Bundle taken from the feed's saved state. The init block wires the inner list once per
 * holder with a delegate adapter, prefetching, spacing and a listener that stores the first
 * visible position when scrolling stops. bind points scrollState at the bound item's Bundle and
 * sizes the list height from the screen width. The companion registers the holder under
 * adapter_id_categories_collection, with the inflated root RecyclerView used as both lists of the
 * binding.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TwoRecyclerViewsBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateListAdapter
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.Category
import ru.jalnotro.core.utils.extensions.getOrCreateBundle
import ru.jalnotro.core.utils.extensions.intOrZero
import ru.jalnotro.views.utils.extensions.getScreenWidth
import app.ui.LinearSpacingDecoration

class CategoriesCollectionViewHolder(val binding: TwoRecyclerViewsBinding, val onCategoryClick: (Category) -> Unit, val savedInstanceState: Bundle) : DelegateViewHolder(binding.firstList) {

    /**
     * Stays null until the first bind, so scrolls before then store nothing; after bind it refers
     * to the bound item's Bundle, so a recycled holder writes into the newly bound item's state.
     */
    var scrollState: Bundle? = null

    init {
        val builder = ViewHolderFactoryBuilder()
        builder.register(R.id.adapter_id_category, CategoryViewHolderFactory(onCategoryClick))
        val secondList = binding.secondList
        val delegateListAdapter = DelegateListAdapter(builder.build())
        val layoutManager = secondList.getLayoutManager()
        if (layoutManager is LinearLayoutManager) {
            val linearLayoutManager = layoutManager as LinearLayoutManager
            // Prefetches up to 10 inner items while the outer list scrolls toward this row.
            linearLayoutManager.initialPrefetchItemCount = 10
            linearLayoutManager.isItemPrefetchEnabled = true
        }
        secondList.setAdapter(delegateListAdapter)
        secondList.addItemDecoration(LinearSpacingDecoration(this.context.getResources().getDimensionPixelSize(R.dimen.margin_s)))
        // Nested scrolling is turned off so the inner list does not pass its scrolls on to the
        // outer feed.
        ViewCompat.setNestedScrollingEnabled(secondList, false)
        secondList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The position is written once when scrolling stops, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val bundle = scrollState
                    if (bundle != null) {
                        val linearLayoutManager = binding.secondList.getLayoutManager() as? LinearLayoutManager
                        // The value goes under SCROLL_POSITION; without a LinearLayoutManager the
                        // safe call yields null and intOrZero is applied to that.
                        bundle.putInt("SCROLL_POSITION", linearLayoutManager?.findFirstVisibleItemPosition().intOrZero())
                    }
                }
            }
        })
    }

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        // Items of any other type are ignored.
        val categoriesCollectionItem = item as? CategoriesCollectionItem ?: return
        this.scrollState = this.savedInstanceState.getOrCreateBundle(categoriesCollectionItem.itemId)
        val secondList = this.binding.secondList
        val screenWidth = this.context.getScreenWidth() - secondList.getPaddingLeft()
        val layoutParams = secondList.getLayoutParams()
        val dimensionPixelSize = screenWidth - secondList.getPaddingRight()
        // Height is the vertical padding plus a third of the inner width less twice padding_s; for
        // example a 1080 px screen, 24 px side paddings and 8 px padding_s give (1032 - 16) / 3 =
        // 338 px plus top and bottom padding.
        layoutParams.height = secondList.getPaddingTop() + (dimensionPixelSize - (this.context.getResources().getDimensionPixelSize(R.dimen.padding_s) * 2)) / 3 + secondList.getPaddingBottom()
        // No category list reaches this point, so binding cannot go on.
        throw NullPointerException()
    }

    companion object {
        fun ViewHolderFactoryBuilder.registerCategoriesCollectionViewHolder(savedInstanceState: Bundle, onCategoryClick: (Category) -> Unit) {
            register(R.id.adapter_id_categories_collection) { parent: ViewGroup, layoutInflater: LayoutInflater ->
                val view = layoutInflater.inflate(R.layout.adapter_item_categories_collection, parent, false)
                    ?: throw NullPointerException("rootView")
                val recyclerView = view as RecyclerView
                CategoriesCollectionViewHolder(TwoRecyclerViewsBinding(recyclerView, recyclerView), onCategoryClick, savedInstanceState)
            }
        }
    }
}
