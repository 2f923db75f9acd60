/*
 * On gaining focus fires editIsFocused, on losing focus sets isIncomplete to true, and in both
 * cases calls updateUi afterwards.
 */
package ru.telvolin.paysdkuikit

import android.view.View

class BillFocusChangeListener(
    private val billInput: PaySdkUIKitEditTextBillInputView
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            billInput.editIsFocused?.invoke()
        }
        if (!hasFocus) {
            billInput.isIncomplete = true
        }
        billInput.updateUi()
    }
}
