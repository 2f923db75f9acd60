/*
 * Runs a callback each time the given lifecycle owner resumes, except for a resume that follows a
 * pause taken while the device was not interactive, such as the screen turning off and on again.
 * onPause records that state, and onResume reads it and then clears it.
 */
package ru.jalnotro.views.utils

import android.content.Context
import android.os.PowerManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ShowListenerObserver(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val callback: () -> Unit
) : DefaultLifecycleObserver {

    private var wasScreenOff = false

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // When isInteractive is false at pause time, the next resume skips the callback.
        wasScreenOff = !pm.isInteractive
    }

    override fun onResume(owner: LifecycleOwner) {
        if (wasScreenOff.not()) {
            callback()
        }
        wasScreenOff = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Removes the observer through the constructor's lifecycleOwner, not through the owner
        // passed to this method.
        lifecycleOwner.lifecycle.removeObserver(this)
    }
}
