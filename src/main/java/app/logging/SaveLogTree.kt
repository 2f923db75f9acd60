/*
 * Turns each Timber log call into one text line of timestamp, tag, one-letter priority and
 * message, and hands that line to the holder's logManager for saving.
 */
package app.logging

import android.util.Log
import app.logging2.TimberLogHolder
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Date
import ru.jalnotro.core.utils.extensions.format
import timber.log.Timber

class SaveLogTree(
    private val saveTimberLogUseCase: TimberLogHolder
) : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        // An empty message falls back to the throwable's printed stack trace; with neither, the
        // message part is empty.
        val rawMessage = if (message.isNotEmpty()) {
            message
        } else if (throwable != null) {
            val stringWriter = StringWriter(256)
            val printWriter = PrintWriter(stringWriter, false)
            throwable.printStackTrace(printWriter)
            printWriter.flush()
            stringWriter.toString()
        } else {
            ""
        }
        val date = Date().format("dd.MM.yy HH:mm:ss.SSS")
        val priorityString = when (priority) {
            Log.ASSERT -> "A"
            Log.DEBUG -> "D"
            Log.ERROR -> "E"
            Log.INFO -> "I"
            Log.VERBOSE -> "V"
            Log.WARN -> "W"
            else -> ""
        }
        // A null tag is written as the text "null" by the string template.
        saveTimberLogUseCase.logManager.saveTimberLog("$date $tag $priorityString $rawMessage")
    }
}
