/*
 * Forwards focus changes from the amount field: editIsFocused fires only when focus is gained,
 * onFocusChange gets every change, and updateViewState runs last.
 */
package ru.telvolin.paysdkuikit

import android.view.View

class AmountFocusChangeListener(
    private val amountInput: PaySdkUIKitEditTextAmountInputView
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            amountInput.editIsFocused?.invoke()
        }
        amountInput.onFocusChange?.invoke(hasFocus)
        amountInput.updateViewState()
    }
}
