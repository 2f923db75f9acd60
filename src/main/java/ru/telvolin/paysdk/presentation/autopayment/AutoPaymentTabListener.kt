package ru.telvolin.paysdk.presentation.autopayment

import com.google.android.material.tabs.TabLayout

class AutoPaymentTabListener(
    val fragment: AutoPaymentFragment
) : TabLayout.d_2 {

    /**
     * Only b reacts, passing tab.d to selectPeriod; a and c do nothing.
     */
    override fun b(tab: TabLayout.f_2) {
        fragment.viewModel.selectPeriod(tab.d)
    }

    override fun a(tab: TabLayout.f_2?) {
    }

    override fun c(tab: TabLayout.f_2?) {
    }
}
