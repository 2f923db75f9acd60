/*
 * Tap callback that forwards a recurrence click to viewModel.onRecurrence on the given fragment.
 */
package ru.telvolin.paysdk.presentation.pay

internal class AutoPaymentRecurrenceClick(private val payFragment: PayFragment) : () -> Unit {
    override fun invoke() {
        payFragment.viewModel.onRecurrence()
    }
}
