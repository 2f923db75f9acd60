/*
 * A TabLayout that records every tab passed to its three addTab overloads. It uses those tabs to
 * find the strip that holds the tab views, so it can scroll that strip to where a given tab
 * starts. It also reports whether scrolling has reached the end.
 */
package ru.jalnotro.views.presentation.views.tab

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.view.children
import com.google.android.material.tabs.TabLayout

class ModifiedTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TabLayout(context, attrs, 0) {
    private val tabList: ArrayList<TabLayout.Tab> = ArrayList()

    override fun addTab(tab: TabLayout.Tab) {
        tabList.add(tab)
        super.addTab(tab)
    }

    override fun addTab(tab: TabLayout.Tab, position: Int, setSelected: Boolean) {
        tabList.add(tab)
        super.addTab(tab, position, setSelected)
    }

    override fun addTab(tab: TabLayout.Tab, setSelected: Boolean) {
        tabList.add(tab)
        super.addTab(tab, setSelected)
    }

    // Moves the indicator to the tab and scrolls to where that tab starts.
    fun scrollToTab(index: Int?) {
        if (index == null || index < 0) return

        setScrollPosition(index, 0f, false, true)

        // Sums the widths of the tab views before index. For example, widths 100 and 120 before
        // index 2 give 220. If no tab is recorded, it returns without scrolling.
        val indicatorWidth = slidingTabIndicator
            ?.children
            ?.take(index)
            ?.sumOf { it.width }
            ?: return

        smoothScrollTo(indicatorWidth, 0)
    }

    private val maxScroll: Int
        get() = getChildAt(0).measuredWidth - measuredWidth

    private val slidingTabIndicator: ViewGroup?
        get() = tabList.firstOrNull()?.view?.parent as? ViewGroup

    val hasReachedEnd: Boolean
        get() = scrollX >= maxScroll

    override fun onDetachedFromWindow() {
        // After this runs, scrollToTab finds no strip until a tab is added again.
        tabList.clear()
        super.onDetachedFromWindow()
    }
}
