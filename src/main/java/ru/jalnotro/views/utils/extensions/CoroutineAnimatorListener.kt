/*
 * Bridges Animator callbacks to coroutines by resuming one continuation when the animation ends
 * and cancelling another when it is cancelled. Each call goes only through what takeIfActive
 * returns.
 */
package ru.jalnotro.views.utils.extensions

import android.animation.Animator
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * cancelContinuation defaults to endContinuation, so a single continuation either resumes or is
 * cancelled.
 */
class CoroutineAnimatorListener(
    private val endContinuation: CancellableContinuation<Unit>,
    private val cancelContinuation: CancellableContinuation<Unit> = endContinuation
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        // no-op
    }

    override fun onAnimationEnd(animation: Animator) {
        endContinuation.takeIfActive()?.resume(Unit)
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelContinuation.takeIfActive()?.cancel()
    }

    override fun onAnimationRepeat(animation: Animator) {
        // no-op
    }

}
