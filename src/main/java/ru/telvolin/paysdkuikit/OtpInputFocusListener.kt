/*
 * On focus gain it fires the focus callback, and on loss it sets isInvalid, which nothing here
 * clears. The view state is updated either way.
 */
package ru.telvolin.paysdkuikit

import android.view.View

class OtpInputFocusListener(
    private val otpInputView: PaySdkUIKitEditTextOTPInputView,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            otpInputView.editIsFocused?.invoke()
        }
        if (!hasFocus) {
            otpInputView.isInvalid = true
        }
        otpInputView.updateViewState()
    }
}
