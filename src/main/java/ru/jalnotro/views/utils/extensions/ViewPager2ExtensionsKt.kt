@file:JvmName("ViewPager2ExtensionsKt")

package ru.jalnotro.views.utils.extensions

import android.animation.ValueAnimator
import android.os.SystemClock
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.animation.BaseInterpolator
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The single-value ofFloat runs from 0 to maxDx. The call suspends until the animation ends, and a
 * cancelled animator cancels the coroutine.
 */
suspend fun ViewPager2.animatePagerScroll(maxDx: Float, duration: Long, interpolator: BaseInterpolator) {
    suspendCancellableCoroutine<Unit> { continuation ->
        val lastValue = Ref.FloatRef()
        val animator = ValueAnimator.ofFloat(maxDx).apply {
            this.duration = duration
            this.interpolator = interpolator
            addUpdateListener(
                PagerAnimatorUpdateListener(
                    pager = this@animatePagerScroll,
                    lastValue = lastValue,
                    animator = this
                )
            )
            addListener(CoroutineAnimatorListener(continuation))
        }
        animator.start()
    }
}

suspend fun ViewPager2.previewNextItem(
    maxDx: Float,
    inDuration: Long,
    startDelay: Long,
    outDuration: Long
) {
    val nitrogen = n
    val fakeDragger = nitrogen.b

    // Start a fake drag unless one is already running or the user is dragging
    if (!fakeDragger.m && fakeDragger.f != ViewPager2.SCROLL_STATE_DRAGGING) {
        // These counters restart at zero for each preview. The update listener later scrolls the
        // pager by round(f - g), so both must start equal.
        nitrogen.g = 0
        nitrogen.f = 0f
        // The MOVE events sent by the update listener reuse this down time, so the velocity
        // tracker treats them as one gesture.
        nitrogen.h = SystemClock.uptimeMillis()

        val tracker = nitrogen.d
        if (tracker == null) {
            nitrogen.d = VelocityTracker.obtain()
            // The first preview creates the tracker and stores the maximum fling velocity. Later
            // runs only clear the tracker.
            nitrogen.e = ViewConfiguration.get(nitrogen.a.context).scaledMaximumFlingVelocity
        } else {
            tracker.clear()
        }

        fakeDragger.e = 4
        fakeDragger.d(true)
        if (fakeDragger.f != ViewPager2.SCROLL_STATE_IDLE) {
            nitrogen.c.p0()
        }
        val event = MotionEvent.obtain(
            /*downTime=*/ nitrogen.h,
            /*eventTime=*/ nitrogen.h,
            /*action=*/ MotionEvent.ACTION_DOWN,
            /*x=*/ 0f,
            /*y=*/ 0f,
            /*metaState=*/ 0
        )
        nitrogen.d.addMovement(event)
        event.recycle()
    }

    // If no drag is active, the update listener cancels the animator. That cancels this coroutine,
    // so the later steps never run.
    animatePagerScroll(
        maxDx = maxDx,
        duration = inDuration,
        interpolator = DecelerateInterpolator()
    )

    delay(startDelay)

    // Scrolling by -maxDx undoes the first scroll, so the net offset is zero.
    animatePagerScroll(
        maxDx = -maxDx,
        duration = outDuration,
        interpolator = BounceInterpolator()
    )
}
