/*
 * Runs a ViewPager2 fake drag from ValueAnimators inside suspending functions, nudging the pager
 * toward the next page and back. Each suspension ends when its animator ends. It is cancelled if
 * the animator is cancelled, which also happens once fake dragging stops.
 */
package ru.jalnotro.views.utils.extensions

import android.animation.ValueAnimator
import android.view.animation.BaseInterpolator
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun ViewPager2.animatePagerScroll(maxDx: Float, duration: Long, interpolator: BaseInterpolator) {
    suspendCancellableCoroutine<Unit> { continuation ->
        val lastValue = Ref.FloatRef()
        // lastValue starts at 0, so animated values of 30, 70 and 100 drag the pager by 30, 40 and
        // 30.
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
    // Start a fake drag unless one is already running or the user is dragging
    beginFakeDrag()

    // The fake drag is ended however the preview finishes, done or cancelled.
    try {
        animatePagerScroll(
            maxDx = maxDx,
            duration = inDuration,
            interpolator = DecelerateInterpolator()
        )

        delay(startDelay)

        // Each call creates a fresh lastValue, so this run's deltas, heading toward -maxDx, pull
        // the pager back.
        animatePagerScroll(
            maxDx = -maxDx,
            duration = outDuration,
            interpolator = BounceInterpolator()
        )
    } finally {
        // This also runs when a cancelled animation throws out of the try.
        endFakeDrag()
    }
}
