/*
 * Passes the observed active flag to setCashbackActive on the fragment's cashBackView.
 */
package ru.telvolin.paysdk.presentation.pay

internal class CashBackActiveObserver(private val payFragment: PayFragment) : (Boolean) -> Unit {
    override fun invoke(isActive: Boolean) {
        with(payFragment) {
            cashBackView.setCashbackActive(isActive)
        }
    }
}
