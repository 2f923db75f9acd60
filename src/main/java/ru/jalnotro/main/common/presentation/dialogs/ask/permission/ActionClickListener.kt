/*
 * Routes a click by an integer code to one of four unrelated targets: 0 dismisses an
 * AskPermissionDialog, 1 calls u1 on a PayFragment's view model, 2 sets an empty phone on a phone
 * input, and any other value calls h.c() on a MediaPlayerAdapter.
 */
package ru.jalnotro.main.common.presentation.dialogs.ask.permission

import android.view.View
import ru.telvolin.paysdk.presentation.pay.PayFragment
import ru.telvolin.paysdkuikit.PaySdkUIKitEditTextPhoneInputView
import ru.eltebex.chat_gui.chat.MediaPlayerAdapter

/**
 * Click listener shared by several screens: [action] selects how [target] handles the click.
 */
class ActionClickListener(
    val target: Any,
    val action: Int
) : View.OnClickListener {

    /**
     * A target of the wrong type for its action throws ClassCastException at click time, not when
     * the listener is built.
     */
    override fun onClick(view: View?) {
        when (action) {
            0 -> (target as AskPermissionDialog).apply {
                dismiss()
            }
            1 -> (target as PayFragment).apply {
                viewModel.u1()
            }
            2 -> (target as PaySdkUIKitEditTextPhoneInputView).apply {
                setPhone("")
            }
            else -> (target as MediaPlayerAdapter).apply {
                h.c()
            }
        }
    }
}
