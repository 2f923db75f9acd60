/*
 * Handles two kinds of click by action type. 0 empties the card number field. Any other value
 * dismisses the attachment dialog and then passes a wildcard type string onward.
 */
package ru.telvolin.paysdkuikit

import android.view.KeyEvent
import android.view.View
import ru.eltebex.chat_gui.chat.messages.AttachmentDialog

class ClearOrAttachmentClickListener(private val target: KeyEvent.Callback, private val actionType: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionType) {
            0 -> ((target as PaySdkUIKitInputCardView)).cardNumberEditText.setText("")
            else -> ((target as AttachmentDialog)).run {
                dismiss()
                q.b?.a("*/*")
            }
        }
    }
}
