package ru.telvolin.sso.logger

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap

/**
 * Named stopwatches: start(name) marks the time, end(name) gives the milliseconds since then.
 */
object Tracer {
    private val starts = ConcurrentHashMap<String, Long>()

    fun start(name: String) {
        starts[name] = SystemClock.elapsedRealtime()
    }

    /** Null when [name] was never started; [remove] drops the mark so the next end gives null. */
    fun end(name: String, remove: Boolean = false): Long? {
        val started = (if (remove) starts.remove(name) else starts[name]) ?: return null
        return SystemClock.elapsedRealtime() - started
    }
}
