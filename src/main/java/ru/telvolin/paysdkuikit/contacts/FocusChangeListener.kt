/*
 * Focus listener that sets isErrorSuppressed when the input loses focus, then calls updateState on
 * every focus change, gained or lost.
 */
package ru.telvolin.paysdkuikit.contacts

import android.view.View

class FocusChangeListener(
    private val view: PaySdkUiKitEditTextContactsInput,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        with(view) {
            if (!hasFocus) {
                isErrorSuppressed = true
            }
            updateState()
        }
    }
}
