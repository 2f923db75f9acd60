package ru.jalnotro.views.presentation.views.rectprogress

import android.animation.Animator

/**
 * Starts the [RectProgress.indeterminateRepeatAnimator] when this animator ends.
 * Cancels the [RectProgress.indeterminateRepeatAnimator] when this animator starts or is cancelled.
 */
class IndeterminateAnimatorListener(
    private val progress: RectProgress
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        progress.indeterminateRepeatAnimator.start()
    }

    override fun onAnimationCancel(animation: Animator) {
        progress.indeterminateRepeatAnimator.cancel()
    }

    /**
     * Stops a repeat animator still running from an earlier cycle, so it does not run alongside
     * the lead-in.
     */
    override fun onAnimationStart(animation: Animator) {
        progress.indeterminateRepeatAnimator.cancel()
    }
}
