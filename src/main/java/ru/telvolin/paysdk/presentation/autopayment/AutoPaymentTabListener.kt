package ru.telvolin.paysdk.presentation.autopayment

import com.google.android.material.tabs.TabLayout

internal class AutoPaymentTabListener(
    val fragment: AutoPaymentFragment
) : TabLayout.OnTabSelectedListener {

    /**
     * Only a selection reacts, passing the tab position to selectPeriod.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.viewModel.selectPeriod(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
