/*
 * Passes each phone string to the view model through setPhone.
 */
package ru.telvolin.paysdk.presentation.check

internal class CheckFragmentPhoneListener(
    private val fragment: CheckFragment
) : (String) -> Unit {

    override fun invoke(value: String) {
        fragment.viewModel.setPhone(value)
    }
}
