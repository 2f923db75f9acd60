package ru.telvolin.paysdk.presentation.autopayment

internal class AutoPaymentSelectedTabObserver (
    private val fragment: AutoPaymentFragment
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // Passes the received index through tabs.getTabAt, then into tabs.selectTab with true.
        fragment.tabs.selectTab(fragment.tabs.getTabAt(it), true)
    }
}
