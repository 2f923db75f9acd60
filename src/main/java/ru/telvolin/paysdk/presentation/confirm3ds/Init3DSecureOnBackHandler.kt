/*
 * Forwards a back action to the fragment's view model without further handling.
 */
package ru.telvolin.paysdk.presentation.confirm3ds

// onBack -> viewModel.onBack
internal class Init3DSecureOnBackHandler(
    private val fragment: Confirm3DSFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onBack()
    }
}
