/*
 * Counts quick taps on a details view and starts a test download after a burst, keeping timeTaps
 * and countTaps on the view model.
 */
package ru.jalnotro.main.feature.details.presentation

import android.view.MotionEvent
import android.view.View

internal class DetailsTouchListener(
    private val fragment: DetailsFragment
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val waterMark = fragment
        val actionMotion = event
        waterMark.viewModel.apply {
            actionMotion?.run {
                if (action == MotionEvent.ACTION_DOWN) {
                    // A press within 1000 ms of the previous one adds to the count; a slower one
                    // resets it to 0. The sixth press of a quick burst therefore triggers.
                    if (System.currentTimeMillis() - timeTaps < 1000L) {
                        countTaps++
                    } else {
                        countTaps = 0
                    }
                    timeTaps = System.currentTimeMillis()

                    if (countTaps >= 5) {
                        countTaps = 0
                        startTestDownload(isAppBuzz = false)
                    }
                }
            }
        }
        // Returning false leaves the event unconsumed, so normal touch handling still runs.
        return false
    }
}
