package app.callbacks

import android.view.View

/**
 * Custom implementation of the listener which perform actions once a [View] is attached or detached from window.
 */
class AttachStateListener(
    private val onAttached: ((view: View) -> Unit)? = null,
    private val onDetached: ((view: View) -> Unit)? = null,
) : View.OnAttachStateChangeListener {

    /**
     * A null callback makes the matching event a no-op.
     */
    override fun onViewAttachedToWindow(v: View) { onAttached?.invoke(v) }
    override fun onViewDetachedFromWindow(v: View) { onDetached?.invoke(v) }
}
