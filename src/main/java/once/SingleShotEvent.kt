package once

import java.util.concurrent.atomic.AtomicBoolean

class SingleShotEvent<DATA>(val data: DATA) {

    val processed: AtomicBoolean = AtomicBoolean(false)

    /**
     * Runs [onProcess] only if the event's data hasn't been processed yet.
     */
    fun processOnce(onProcess: (DATA) -> Unit) {
        // getAndSet checks and marks in one atomic step, so concurrent callers run onProcess at
        // most once.
        if (processed.getAndSet(true) == false) onProcess(data)
    }
}
