package ru.jalnotro.views.utils.extensions

import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class PagerAnimatorUpdateListener(
    private val pager: ViewPager2,
    private val lastValue: Ref.FloatRef,
    private val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(it: ValueAnimator) {
        val animatedValue = it.animatedValue as Float
        // When the fake drag has ended, the animator is cancelled, which also cancels the
        // waiting coroutine.
        if (pager.isFakeDragging) {
            pager.fakeDragBy(animatedValue - lastValue.element)
            // Updated only while dragging, so the next delta is measured from the last value that
            // was applied.
            lastValue.element = animatedValue
        } else {
            animator.cancel()
        }
    }

}
