/*
 * Close callback that notifies the view model first and then finishes the host activity.
 */
package ru.telvolin.paysdk.presentation.sbp.status

internal class SbpCloseAction(private val fragment: SBPStatusPayFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.viewModel.onClose()
        fragment.requireActivity().finish()
    }

}
