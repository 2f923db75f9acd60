package ru.jalnotro.views.utils.extensions

import android.animation.ValueAnimator
import android.os.SystemClock
import android.view.MotionEvent
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class PagerAnimatorUpdateListener(
    private val pager: ViewPager2,
    private val lastValue: Ref.FloatRef,
    private val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(it: ValueAnimator) {
        val animatedValue = it.animatedValue as Float
        val nitrogen = pager.n
        val dragger = nitrogen.b

        // When dragger.m is false, the animator is cancelled, which also cancels the waiting
        // coroutine.
        if (dragger.m) {
            val dragged = animatedValue - lastValue.element
            with(dragger) {
                if (m) {
                    // f collects the float total and g the whole pixels already scrolled. For
                    // example, f = -2.6 gives a step of -3 and g = -3; then f = -5.2 gives
                    // round(-2.2) = -2 and g = -5. No fraction is lost.
                    nitrogen.f -= dragged
                    val roundedDragged =
                        Math.round(nitrogen.f - nitrogen.g)
                    nitrogen.g += roundedDragged
                    val time = SystemClock.uptimeMillis()
                    val isHorizontal =
                        nitrogen.a.orientation == ViewPager2.ORIENTATION_HORIZONTAL
                    val offsetX = if (isHorizontal) roundedDragged else 0
                    val offsetY = if (isHorizontal) 0 else roundedDragged
                    // The event carries the running total, not the step, on the axis that matches
                    // the orientation.
                    val dx = if (isHorizontal) nitrogen.f else 0f
                    val dy = if (isHorizontal) 0f else nitrogen.f
                    nitrogen.c.scrollBy(offsetX, offsetY)
                    val event = MotionEvent.obtain(
                        /*downTime=*/ nitrogen.h,
                        /*eventTime=*/ time,
                        /*action=*/ MotionEvent.ACTION_MOVE,
                        /*x=*/ dx,
                        /*y=*/ dy,
                        /*metaState=*/ 0
                    )
                    nitrogen.d.addMovement(event)
                    event.recycle()
                }
            }
            // Updated only while dragging, so the next delta is measured from the last value that
            // was applied.
            lastValue.element = animatedValue
        } else {
            animator.cancel()
        }
    }

}
