/*
 * Sends a click to one of three targets picked by an integer code: an A+ feed holder's close
 * action, a pay card view's callback, or an attachment dialog.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.view.View
import ru.telvolin.paysdkuikit.PaySdkUIKitInputCardView
import ru.eltebex.chat_gui.chat.messages.AttachmentDialog

// Shared click handler; the action selects how the target is treated.
class ActionClickListener(
  private val target: Any,
  private val action: Int,
) : View.OnClickListener {
  override fun onClick(v: View?) {
    // The code must match the target's real type, or the cast throws ClassCastException. Every
    // code other than 0 and 1 takes the dialog branch.
    when (action) {
      0 -> (target as FeedPageAPlusViewHolder).onCloseClick()
      1 -> (target as PaySdkUIKitInputCardView).V?.invoke()
      else -> {
        val dialog = target as AttachmentDialog
        dialog.dismiss()
        dialog.q.b?.a("image/*")
      }
    }
  }
}
