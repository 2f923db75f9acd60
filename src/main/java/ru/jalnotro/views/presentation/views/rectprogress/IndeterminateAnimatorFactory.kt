package ru.jalnotro.views.presentation.views.rectprogress

import android.animation.ValueAnimator

/**
 * Produces an animator that moves the lead end of the progress' segments' range from 0 to half the
 * segment length plus one. When it ends, [IndeterminateAnimatorListener] starts the repeating animator.
 */
internal class IndeterminateAnimatorFactory(
    private val progress: RectProgress
) : Function0<ValueAnimator> {

    override fun invoke(): ValueAnimator {
        // With length 40 the lead end runs from 0 to 21, so the trailing tail stays at 0
        // throughout.
        return ValueAnimator.ofFloat(0F, progress.length / 2 + 1F).apply {
            addUpdateListener(TrailUpdateListener(progress))
            addListener(IndeterminateAnimatorListener(progress))
            duration = progress.duration
            // This runs once and ends, letting its listener start the repeating animator.
            repeatCount = 0
        }
    }
}
