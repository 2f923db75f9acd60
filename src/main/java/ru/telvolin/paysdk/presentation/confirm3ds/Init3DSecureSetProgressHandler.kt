/*
 * Passes the progress flag to the view model; it does not touch any views itself.
 */
package ru.telvolin.paysdk.presentation.confirm3ds

// viewModel.setProgress(it)
internal class Init3DSecureSetProgressHandler(
    private val fragment: Confirm3DSFragment
) : (Boolean) -> Unit {
    override fun invoke(isProgress: Boolean) {
        fragment.viewModel.setProgress(isProgress)
    }
}
