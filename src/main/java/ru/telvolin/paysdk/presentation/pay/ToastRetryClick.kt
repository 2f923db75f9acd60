/*
 * Retry action for the error empty view: asks the view model to show the summary again.
 */
package ru.telvolin.paysdk.presentation.pay

internal class ToastRetryClick(
    private val fragment: PayFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.showSummary()
    }

}
