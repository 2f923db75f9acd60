/*
 * Registers a ScreenWakeObserver that calls onShow for this owner. Does nothing when context is
 * null.
 */
package app.ui

import android.content.Context

import androidx.lifecycle.LifecycleOwner

internal fun LifecycleOwner.observeScreenWake(context: Context?, onShow: () -> Unit) {
    context ?: return
    val owner = this
    owner.lifecycle.addObserver(ScreenWakeObserver(context, owner, onShow))
}
