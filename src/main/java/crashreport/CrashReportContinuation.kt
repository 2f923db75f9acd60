/*
 * Acts as three callbacks, and which one applies depends on what [target] holds: apply calls
 * target as a function, run sets target's live event to false, and then handles a finished task.
 * Each casts target without a check, so calling a method that does not match target's actual type
 * throws ClassCastException.
 */
package crashreport

import ai.a_2
import ai.c_2
import cb.e_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import crashreport.y_2
import java.io.File
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent

/**
 * Callback that, depending on what [target] holds, maps a value through a function,
 * resets a live event or logs the outcome of enqueuing a Crashlytics report.
 */
class CrashReportContinuation(
    val target: Any?
) : Continuation<y_2, Boolean>, a_2, c_2<Any, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any? {
        return (target as (Any) -> Any?).invoke(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        (target as SingleLiveEvent<Boolean>).value = false
    }

    override fun then(task: Task<y_2>): Boolean {
        return if (task.isSuccessful) {
            val report: y_2 = task.result
            e_2.a.b("Crashlytics report successfully enqueued to DataTransport: " + report.c(), null)
            val reportFile: File = report.b()
            // A failed delete is only logged; then still returns true, and it returns false only
            // when the task was unsuccessful.
            if (reportFile.delete()) {
                e_2.a.b("Deleted report file: ".plus(reportFile.path), null)
            } else {
                e_2.a.e("Crashlytics could not delete report file: ".plus(reportFile.path), null)
            }
            true
        } else {
            e_2.a.e("Crashlytics report could not be enqueued to DataTransport", task.getException())
            false
        }
    }
}
