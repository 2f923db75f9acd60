/*
 * Handles the email input's enabled flag. False shows the keyboard and focuses the field, while
 * true marks the input successful and refreshes its state.
 */
package ru.telvolin.paysdk.presentation.check

import ru.telvolin.paysdkuikit.ext.showKeyboard

internal class CheckFragmentEmailEnabledObserver(
    private val fragment: CheckFragment
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        if (!value) {
            fragment.editTextEmail.showKeyboard()
            fragment.editTextEmail.maskEditText.requestFocus()
        } else {
            fragment.editTextEmail.hasSuccess = true
            fragment.editTextEmail.updateState()
        }
    }
}
