/*
 * Zero-argument callback that forwards a back press to the fragment's view model.
 */
package ru.telvolin.paysdk.presentation.sbp.status

internal class SbpBackAction(private val fragment: SBPStatusPayFragment) : Function0<Unit> {

    override fun invoke() = fragment.viewModel.onBack()

}
