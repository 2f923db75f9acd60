package app.view

import android.os.SystemClock
import android.view.View

private const val DEBOUNCE_INTERVAL_MS = 500L

/**
 * Sets one listener on all [views]; a tap within [DEBOUNCE_INTERVAL_MS] of the last accepted tap on
 * any of them is dropped, so a double tap does not run the action twice.
 */
fun setDebouncedClickListener(listener: View.OnClickListener, vararg views: View) {
    var lastClickTime = 0L
    val debounced = View.OnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= DEBOUNCE_INTERVAL_MS) {
            lastClickTime = now
            listener.onClick(view)
        }
    }
    views.forEach { it.setOnClickListener(debounced) }
}

fun View.setDebouncedClickListener(listener: View.OnClickListener) {
    setDebouncedClickListener(listener, this)
}
