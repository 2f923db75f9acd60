package ru.jalnotro.views.presentation.drawable.shimmer

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ui.ShimmerFactory

/**
 * A frame that draws a themed shimmer sweep over its bounds (see [ShimmerFactory]); the sweep runs
 * while the frame is attached to a window.
 */
class JalnoTroShimmerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val shimmer = ShimmerFactory.createShimmer(0, context).also {
        it.callback = this
    }

    init {
        setWillNotDraw(false)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        shimmer.setBounds(0, 0, width, height)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        shimmer.draw(canvas)
    }

    override fun verifyDrawable(who: android.graphics.drawable.Drawable): Boolean =
        super.verifyDrawable(who) || who === shimmer

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        shimmer.startAnimation()
    }

    override fun onDetachedFromWindow() {
        shimmer.animator?.cancel()
        super.onDetachedFromWindow()
    }
}
