/*
 * A link movement method that runs a callback on each ACTION_UP with a non-null widget, before the
 * default link handling. It fires on any release in the text, not only on a link.
 */
package app.ui.view

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

class LinkClickMovementMethod(private val onLinkClick: () -> Unit) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
        if (widget != null && event != null && event.action == MotionEvent.ACTION_UP) onLinkClick()
        return super.onTouchEvent(widget, buffer, event)
    }
}
