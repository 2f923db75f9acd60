/*
 * Forwards the title action to the view model's submit, with no view changes here.
 */
package ru.telvolin.paysdk.presentation.confirm3ds

// Title action -> viewModel.submit()
internal class TitleSubmitHandler(
    private val fragment: Confirm3DSFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.submit()
    }
}
