/*
 * Clears the view model first, then finishes the host activity. requireActivity throws when the
 * fragment is detached.
 */
package ru.telvolin.paysdk.presentation.autopayment

internal class AutoPaymentClosePressed (
    private val fragment: AutoPaymentFragment
) : () -> Unit {
    override fun invoke() {
        fragment.run {
            viewModel.clear()
            requireActivity().finish()
        }
    }
}
