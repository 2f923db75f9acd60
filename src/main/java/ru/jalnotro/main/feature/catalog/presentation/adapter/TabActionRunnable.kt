/*
 * Runnable that performs one of two deferred actions, chosen by kind and taking untyped arguments.
 * For kind 0 it selects a tab for TabLayoutRecyclerMediator, flags the selection as pending,
 * centers the tab when gravity is CENTER and saves the tab position in the mediator's bundle.
 */
package ru.jalnotro.main.feature.catalog.presentation.adapter

import androidx.fragment.app.FragmentManager
import com.google.android.material.tabs.TabLayout
import ru.jalnotro.views.presentation.views.tab.ModifiedTabLayout
import ru.telvolin.sso.ssobox.SDKSSOImpl

/**
 * Shared runnable: kind 0 selects a tab for the mediator, any other kind hands a fragment manager to the SSO SDK.
 */
class TabActionRunnable(
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val tab = first as TabLayout.Tab
                val mediator = second as TabLayoutRecyclerMediator
                // A tab without a parent has been removed from its layout since the runnable was
                // posted, so nothing happens.
                if (tab.parent != null) {
                    // The flag is set before select() so it is already true when the tab's
                    // selection listeners run.
                    mediator.tabSelectionPending = true
                    tab.select()
                    val position = tab.position
                    when (mediator.scrollGravity) {
                        TabLayoutRecyclerMediator.ScrollGravity.CENTER -> {
                            val tabLayout = mediator.tabLayout
                            val modifiedTabLayout = if (tabLayout is ModifiedTabLayout) tabLayout else null
                            // Only a ModifiedTabLayout can center its tabs, so for a plain
                            // TabLayout this step is skipped.
                            modifiedTabLayout?.scrollToTab(position)
                        }
                        else -> {}
                    }
                    val savedState = mediator.bundle
                    // When the mediator has no bundle, the position is not saved.
                    savedState?.putInt("TAB_POSITION", tab.position)
                }
            }
            else -> (first as SDKSSOImpl).loadAccountsAndHideLoader(second as FragmentManager)
        }
    }
}
