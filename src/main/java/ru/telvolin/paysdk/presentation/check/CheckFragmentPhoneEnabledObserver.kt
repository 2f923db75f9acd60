/*
 * Handles the phone input's enabled flag. False shows the keyboard and focuses the field, while
 * true marks the input complete and refreshes its view state.
 */
package ru.telvolin.paysdk.presentation.check

import ru.telvolin.paysdkuikit.ext.showKeyboard

internal class CheckFragmentPhoneEnabledObserver(
    private val fragment: CheckFragment
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        if (!value) {
            fragment.editTextPhone.showKeyboard()
            fragment.editTextPhone.editText.requestFocus()
        } else {
            fragment.editTextPhone.isComplete = true
            fragment.editTextPhone.updateViewState()
        }
    }
}
