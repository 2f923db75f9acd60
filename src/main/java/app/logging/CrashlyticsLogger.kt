/*
 * Forwards ErrorLogger calls to Firebase Crashlytics, writing the text to its log and recording
 * any throwable as an exception.
 */
package app.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics
import mm.ErrorLogger

class CrashlyticsLogger : ErrorLogger {
    override fun log(message: String, tag: String?, throwable: Throwable?) {
        val analytics = FirebaseCrashlytics.getInstance()

        // listOfNotNull drops only a null tag: tag "Net" and message "timeout" give "Net:
        // timeout", a null tag gives "timeout".
        val logString = listOfNotNull(tag, message).joinToString(": ")
        analytics.log(logString)

        if (throwable != null) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }
}
