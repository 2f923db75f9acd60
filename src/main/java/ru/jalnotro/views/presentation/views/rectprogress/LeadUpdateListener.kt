package ru.jalnotro.views.presentation.views.rectprogress

import android.animation.ValueAnimator

/**
 * Moves the Progress' segments' range along with the animated value, keeping its length.
 */
class LeadUpdateListener(
    private val progress: RectProgress
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val animatedValue = valueAnimator.animatedValue as Float
        // With length 40, a value of -20 gives -20..20, so the span keeps the same size.
        progress.updateRange(animatedValue, animatedValue + progress.length)
        progress.postInvalidate()
    }
}
