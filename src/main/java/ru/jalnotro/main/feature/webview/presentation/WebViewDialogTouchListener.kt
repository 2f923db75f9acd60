package ru.jalnotro.main.feature.webview.presentation

import android.view.MotionEvent
import android.view.View

// Stops the bottom sheet from being dragged while the user touches the web content
class WebViewDialogTouchListener(private val dialog: WebViewDialog) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // With no behavior available the touch changes nothing.
                dialog.bottomSheetBehavior?.isDraggable = false
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dialog.bottomSheetBehavior?.isDraggable = true
            }
        }
        // Returning false leaves the event unconsumed, so the WebView still scrolls and handles
        // taps.
        return false
    }
}
