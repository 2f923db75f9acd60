/*
 * Selection callback that passes the chosen tab to mediator.updateScrollPosition.
 */
package ru.jalnotro.main.feature.catalog.presentation.adapter

import com.google.android.material.tabs.TabLayout

class TabSelectedListener(private val mediator: TabLayoutRecyclerMediator) : (TabLayout.Tab) -> Unit {
    override fun invoke(tab: TabLayout.Tab) {
        mediator.updateScrollPosition(tab)
    }
}
