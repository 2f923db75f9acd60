package ru.jalnotro.views.presentation.views.rectprogress

import android.animation.ValueAnimator

/**
 * Moves the lead end of the Progress' segments' range, with the tail trailing behind by the
 * segment length but never below 0.
 */
class TrailUpdateListener(
    private val progress: RectProgress
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val animatedValue = valueAnimator.animatedValue as Float
        // With length 40, a value of 25 gives 0..25 and a value of 60 gives 20..60.
        val start = animatedValue - progress.length
        progress.updateRange(if (start < 0) 0F else start, animatedValue)
        progress.postInvalidate()
    }
}
