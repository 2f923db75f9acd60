package ru.jalnotro.views.presentation.views.rectprogress

import android.animation.ValueAnimator

/**
 * Produces an infinitely repeating animator that moves the start of the progress' segments' range
 * from -length / 2 to 1 - length / 2.
 */
internal class IndeterminateRepeatAnimatorFactory(
    private val progress: RectProgress
) : Function0<ValueAnimator> {

    override fun invoke(): ValueAnimator {
        // With length 40 the start runs from -20 to -19, so the range moves from -20..20 to
        // -19..21.
        return ValueAnimator.ofFloat(
            (-progress.length) / 2F,
            1F - progress.length / 2F
        ).apply {
            addUpdateListener(LeadUpdateListener(progress))
            duration = progress.duration
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
    }
}
