package ru.telvolin.paysdk.presentation.autopayment

internal class AutoPaymentFragmentInitTabs1 (
    private val fragment: AutoPaymentFragment
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // Passes the received index through tabs.j, then into tabs.m with true.
        fragment.tabs.m(fragment.tabs.j(it), true)
    }
}
