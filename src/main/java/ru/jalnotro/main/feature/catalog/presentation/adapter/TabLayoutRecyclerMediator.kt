package ru.jalnotro.main.feature.catalog.presentation.adapter

import android.os.Bundle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.PagedDelegateAdapter
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.internal.managers.ViewComponentManager
import ru.jalnotro.R

/**
 * Keeps the category tabs and the catalog list in step: a tab tap scrolls the list to that
 * category, and scrolling the list selects the category's tab.
 */
class TabLayoutRecyclerMediator(
    val context: ViewComponentManager.FragmentContextWrapper?,
    var recyclerView: RecyclerView?,
    var tabLayout: TabLayout?,
    val bundle: Bundle?,
    val scrollGravity: ScrollGravity = ScrollGravity.CENTER,
    val tabSelectionListener: TabSelectionListener? = null
) {
    enum class ScrollGravity { START, CENTER }

    fun interface TabSelectionListener {
        fun onTabSelected(position: Int)
    }

    var adapter: PagedDelegateAdapter? = null

    /** Set while a tab tap scrolls the list, so the scroll does not select tabs back. */
    var syncTabWithScroll = false

    /** Set while the list's scroll selects a tab, so the selection does not scroll the list. */
    var tabSelectionPending = false

    /** Tab position to select once the first pages arrive. */
    var restoredPosition: Int? = null

    fun attach(adapter: PagedDelegateAdapter) {
        this.adapter = adapter
        val scrolled = ScrollPositionListener(this)
        val scrollState = ScrollStateListener(this)
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = scrolled(recyclerView, dx, dy)
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) = scrollState(recyclerView, newState)
        })
        val selected = TabSelectedListener(this)
        val reselected = TabReselectedListener(this)
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = selected(tab)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = reselected(tab)
        })
        adapter.addOnPagesUpdatedListener {
            val position = restoredPosition ?: return@addOnPagesUpdatedListener
            restoredPosition = null
            tabLayout?.getTabAt(position)?.select()
        }
    }

    fun updateScrollPosition(tab: TabLayout.Tab) {
        tabSelectionListener?.onTabSelected(tab.position)
        if (tabSelectionPending) {
            tabSelectionPending = false
            return
        }
        val recycler = recyclerView ?: return
        val apps = adapter ?: return
        bundle?.putInt("TAB_POSITION", tab.position)
        // Rows stand in category order, after the adapters placed before the apps in the list. Loading
        // placeholders (shimmer rows) are not counted: they leave the list as the apps arrive.
        val offset = (recycler.adapter as? ConcatAdapter)?.adapters
            ?.takeWhile { it !== apps && !(it is ConcatAdapter && apps in it.adapters) }
            ?.filterNot { it.itemCount > 0 && it.getItemViewType(0) == R.id.adapter_id_shimmer }
            ?.sumOf { it.itemCount } ?: 0
        syncTabWithScroll = true
        val scroller = context?.let { SmoothScrollerFactory(it)() }
        if (scroller != null) {
            scroller.targetPosition = offset + tab.position
            recycler.layoutManager?.startSmoothScroll(scroller)
        } else {
            recycler.scrollToPosition(offset + tab.position)
        }
    }
}
