/*
 * Passes each email string to the view model through setCode.
 */
package ru.telvolin.paysdk.presentation.check

internal class CheckFragmentEmailListener(
    private val fragment: CheckFragment
) : (String) -> Unit {

    override fun invoke(value: String) {
        fragment.viewModel.setCode(value)
    }
}
