/*
 * Scroll callback that keeps the mediator's tab layout in step with the list. On each scroll it
 * finds the first visible item, maps it to a tab index and posts a selection of that tab if it is
 * not already selected. It does nothing while the mediator's syncTabWithScroll flag is set, and
 * ScrollStateListener clears that flag when a drag starts.
 */
package ru.jalnotro.main.feature.catalog.presentation.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.jalnotro.core.utils.extensions.intOrZero
import ru.jalnotro.main.common.presentation.adapter.AppsHorizontalCollectionItem

class ScrollPositionListener(private val mediator: TabLayoutRecyclerMediator) : (RecyclerView, Int, Int) -> Unit {
    override fun invoke(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (mediator.syncTabWithScroll) {
            return
        }
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // LinearLayoutManager returns -1 when no item is visible, so the method stops there.
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition().takeIf { it >= 0 } ?: return
        // The holder's adapter-local position indexes the collection items only, so position 2
        // picks the third AppsHorizontalCollectionItem in the snapshot.
        val positionInSection = mediator.recyclerView
            ?.findViewHolderForLayoutPosition(firstVisibleItemPosition)
            ?.bindingAdapterPosition
            ?: return
        val snapshot = mediator.adapter?.snapshot()
        // A collection item knows its category tab; otherwise the visible position itself is used as the tab index
        val tabIndex = snapshot?.items
            ?.filterIsInstance<AppsHorizontalCollectionItem>()
            ?.getOrNull(positionInSection)
            ?.categoryIndex
            ?: firstVisibleItemPosition.takeIf { it in 0 until snapshot?.size.intOrZero() }
            ?: return
        // An already selected tab is skipped, so repeated scroll events inside one section post
        // nothing.
        val tab = mediator.tabLayout?.getTabAt(tabIndex)?.takeIf { !it.isSelected }
        if (tab != null) {
            // Posting delays the selection until after the current scroll callback;
            // TabActionRunnable kind 0 does the work.
            mediator.recyclerView?.post(TabActionRunnable(0, tab, mediator))
        }
    }
}
