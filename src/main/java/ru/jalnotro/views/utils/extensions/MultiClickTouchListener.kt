/*
 * Counts rapid touch-downs on a view and fires a callback once a set number is reached. The
 * counter and the last-touch time live in Ref holders supplied by the caller, not in this
 * listener.
 */
package ru.jalnotro.views.utils.extensions

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

// Calls onClick once requiredClickCount touches arrive, each within clickTimeout of the previous one
class MultiClickTouchListener(
    private val lastEventClick: Ref.LongRef,
    private val clickTimeout: Long,
    private val touchEventCount: Ref.IntRef,
    private val requiredClickCount: Int,
    private val onClick: (View) -> Unit,
    private val consumed: Boolean
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // A longer gap restarts the count. With a timeout of 500, a last touch at 1000 and now
            // at 1600, the count resets to zero before this touch is counted.
            if (lastEventClick.element + clickTimeout < System.currentTimeMillis()) {
                touchEventCount.element = 0
            }
            touchEventCount.element++
            lastEventClick.element = System.currentTimeMillis()
            if (touchEventCount.element >= requiredClickCount) {
                onClick(view)
                touchEventCount.element = 0
                // A zero time makes the next touch begin a fresh series.
                lastEventClick.element = 0
            }
        }
        // Every event, not only ACTION_DOWN, returns the same consumed value.
        return consumed
    }
}
