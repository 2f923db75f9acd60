/*
 * Click listener whose target chooses the action. With 0, kind is cast to a no-argument function
 * and invoked. With any other value, kind is cast to an OTP input view, and the listener fires its
 * resend callback, clears the code, focuses the input and shows the keyboard.
 */
package ru.jalnotro.views.presentation.views.msg

import android.view.View
import ru.telvolin.paysdkuikit.PaySdkUIKitOTPInputView2
import ru.telvolin.paysdkuikit.ext.showKeyboard

class ClickDispatcher(val kind: Any, val target: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (target) {
            0 -> {
                (kind as Function0<Unit>).invoke()
            }

            else -> {
                kind as PaySdkUIKitOTPInputView2

                // A null resend callback is skipped, but the code is still cleared and refocused.
                kind.onResendCodeClick?.invoke()
                val codeInput = kind.codeInputView
                codeInput.setCode("")
                val input: View = codeInput.editText
                input.requestFocus()
                input.showKeyboard()
            }
        }
    }
}
