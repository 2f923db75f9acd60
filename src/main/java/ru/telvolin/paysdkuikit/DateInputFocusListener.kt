/*
 * Fires the focus callback when the date field gains focus, and revalidates the date on every
 * focus change.
 */
package ru.telvolin.paysdkuikit

import android.view.View

class DateInputFocusListener(private val dateInputView: PaySdkUIKitEditTextDateInputView): View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if(hasFocus) {
            dateInputView.editIsFocused?.invoke()
        }
        dateInputView.validateDate()
    }
}
