/*
 * Scroll-state callback that clears the mediator's syncTabWithScroll flag once the user drags, so
 * scrolling can update the selected tab again.
 */
package ru.jalnotro.main.feature.catalog.presentation.adapter

import androidx.recyclerview.widget.RecyclerView

class ScrollStateListener(private val mediator: TabLayoutRecyclerMediator) : (RecyclerView, Int) -> Unit {
    override fun invoke(recyclerView: RecyclerView, newState: Int) {
        // The user started dragging the list
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            mediator.syncTabWithScroll = false
        }
    }
}
