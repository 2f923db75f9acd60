/*
 * Closes the check screen by notifying the view model, then finishing the host activity.
 */
package ru.telvolin.paysdk.presentation.check

internal class CheckFragmentCloseAction(
    private val fragment: CheckFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.onClose()
        fragment.requireActivity().finish()
    }
}
