/*
 * On focus gain it fires the focus callback, and on loss it marks the phone number as edited. The
 * view state is refreshed either way.
 */
package ru.telvolin.paysdkuikit

import android.view.View

class PhoneInputFocusListener(
    private val phoneInputView: PaySdkUIKitEditTextPhoneInputView
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            phoneInputView.editIsFocused?.invoke()
        }
        if (!hasFocus) {
            phoneInputView.isEdited = true
        }
        phoneInputView.updateViewState()
    }
}
