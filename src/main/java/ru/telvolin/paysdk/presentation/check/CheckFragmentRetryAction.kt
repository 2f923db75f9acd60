/*
 * Asks the view model to retry each time it is invoked.
 */
package ru.telvolin.paysdk.presentation.check

internal class CheckFragmentRetryAction(
    private val fragment: CheckFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.retry()
    }
}
