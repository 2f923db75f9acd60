/*
 * Forwards each TabLayout selection event to its own optional lambda, so a missing lambda makes
 * that event a no-op. Tapping the already selected tab reaches only the reselected callback.
 */
package app.callbacks

import com.google.android.material.tabs.TabLayout

/**
 * Custom implementation of the TabSelector listener for [TabLayout] items.
 */
class TabSelectedListener(
    private val unselectedCallback: ((tab: TabLayout.Tab) -> Unit)? = null,
    private val reselectedCallback: ((tab: TabLayout.Tab) -> Unit)? = null,
    private val selectedCallback: ((tab: TabLayout.Tab) -> Unit)? = null
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {
        reselectedCallback?.invoke(tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        unselectedCallback?.invoke(tab)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        selectedCallback?.invoke(tab)
    }
}
