package app.reader

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** Hands the reader's results from its worker thread to the main thread, where the screen takes them. */
class ReaderLock : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
