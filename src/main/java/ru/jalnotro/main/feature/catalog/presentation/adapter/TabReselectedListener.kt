/*
 * Reselection callback that passes the tab to mediator.updateScrollPosition, the same as a first
 * selection.
 */
package ru.jalnotro.main.feature.catalog.presentation.adapter

import com.google.android.material.tabs.TabLayout

class TabReselectedListener(private val mediator: TabLayoutRecyclerMediator) : (TabLayout.Tab) -> Unit {
    override fun invoke(tab: TabLayout.Tab) {
        mediator.updateScrollPosition(tab)
    }
}
