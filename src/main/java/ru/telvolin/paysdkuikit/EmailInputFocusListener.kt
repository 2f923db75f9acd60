/*
 * On focus gain it fires the focus callback, and on loss it marks the email as user-edited. The
 * view's state is refreshed either way.
 */
package ru.telvolin.paysdkuikit

import android.view.View

class EmailInputFocusListener(private val emailInputView: PaySdkUIKitEditTextEmailInputView) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            emailInputView.editIsFocused?.invoke()
        }
        if (!hasFocus) {
            emailInputView.userEdited = true
        }
        emailInputView.updateState()
    }
}
