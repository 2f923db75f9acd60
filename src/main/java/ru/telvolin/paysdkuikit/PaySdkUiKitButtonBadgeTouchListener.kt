package ru.telvolin.paysdkuikit

import android.view.MotionEvent
import android.view.View

/**
 * The inner button takes every touch itself; this hands them to the badge view, which scales on
 * press and handles the click.
 */
internal class PaySdkUiKitButtonBadgeTouchListener(
    private val badge: PaySdkUiKitButtonBadge
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean = badge.onTouchEvent(event)
}
