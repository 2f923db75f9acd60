package shake

import android.animation.ObjectAnimator
import android.view.View

/**
 * Shakes [view] sideways by [offset] pixels once, when it is first attached to a window, to draw
 * the eye to it.
 */
class ShakeAnimator(private val view: View, private val offset: Float) : View.OnAttachStateChangeListener {

    init {
        view.addOnAttachStateChangeListener(this)
    }

    override fun onViewAttachedToWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, offset, -offset, offset / 2, -offset / 2, 0f)
            .setDuration(500)
            .start()
    }

    override fun onViewDetachedFromWindow(v: View) = Unit
}
