/*
 * Mirrors an observed checked state onto the switch of the fragment's autoPaymentView.
 */
package ru.telvolin.paysdk.presentation.pay

internal class AutoPaymentSwitchObserver(private val payFragment: PayFragment) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        with(payFragment) {
            autoPaymentView.setSwitch(isChecked)
        }
    }
}
