package app.nfc.callbacks

import android.content.Context
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager

// Shared task: kind 0 updates the perf session; the NFC read result (any other kind) is app.nfc.callbacks.CardReadResultTask.
class SessionTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        // Fields are cast according to kind; a mismatch throws ClassCastException.
        when (kind) {
            0 -> {
                SessionManager.b(
                    first as SessionManager,
                    second as Context,
                    third as PerfSession
                )
            }
        }
    }
}
