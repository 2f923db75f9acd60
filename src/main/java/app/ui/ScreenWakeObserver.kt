package app.ui

import android.content.Context
import android.os.PowerManager

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver

internal class ScreenWakeObserver(
    private val context: Context,
    private val owner: LifecycleOwner,
    private val onShow: () -> Unit
) : DefaultLifecycleObserver {

    /**
     * Set in onPause from PowerManager.isInteractive, so it is true only when the screen was off at
     * that moment.
     */
    private var screenWasOff = false

    // Skips the callback once when the owner comes back after the screen was turned off
    override fun onResume(owner: LifecycleOwner) {
        if (screenWasOff.not()) {
            onShow.invoke()
        }
        // Cleared whether or not onShow ran, so at most one onResume call is skipped per screen-off.
        screenWasOff = false
    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
        this.owner.lifecycle.removeObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    // Remembers whether the screen is off at this moment
    override fun onPause(owner: LifecycleOwner) {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        screenWasOff = !powerManager.isInteractive
    }

}
