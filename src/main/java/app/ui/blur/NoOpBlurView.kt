/*
 * Does nothing: the setters return this instance for chaining, and draw reports true without
 * painting.
 */
package app.ui.blur

import android.graphics.Canvas

internal class NoOpBlurView : BlurViewFacade {
    override fun setBlurAutoUpdate(enabled: Boolean): BlurController {
        return this
    }

    override fun onSizeChanged() = Unit

    override fun draw(canvas: Canvas): Boolean = true

    override fun setBlurEnabled(enabled: Boolean): BlurController {
        return this
    }

    override fun destroy() = Unit
}
