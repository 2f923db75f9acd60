package app.ui.view

import android.os.CountDownTimer

/**
 * Counts [millis] down on the main looper, telling [onTick] the time left each second and
 * [onFinish] once it runs out. A timer marked [isCancelled] and cancelled never finishes.
 */
class Confirm3DSTimer(millis: Long) {

    var onTick: ((millisUntilFinished: Long) -> Unit)? = null
    var onFinish: (() -> Unit)? = null
    var isCancelled = false

    private val timer = object : CountDownTimer(millis, TICK_MILLIS) {
        override fun onTick(millisUntilFinished: Long) {
            this@Confirm3DSTimer.onTick?.invoke(millisUntilFinished)
        }

        override fun onFinish() {
            if (!isCancelled) this@Confirm3DSTimer.onFinish?.invoke()
        }
    }

    fun start() {
        timer.start()
    }

    fun cancel() {
        timer.cancel()
    }

    private companion object {
        const val TICK_MILLIS = 1000L
    }
}
