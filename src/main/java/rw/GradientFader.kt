package rw

import android.view.View

/** Fades an edge gradient out once the list reaches that edge; [cancel] stops a running fade. */
class GradientFader(private val view: View, private val durationMs: Long = 200L) {
    fun start() {
        view.animate().alpha(0f).setDuration(durationMs).start()
    }

    fun cancel() {
        view.animate().cancel()
    }
}
