package logging

import timber.log.Timber

/** The app's log front: every call goes to the planted Timber trees. */
object AppLogger {
    fun log(message: String) = Timber.d(message)
    fun log(t: Throwable, message: String) = Timber.d(t, message)
    fun debug(message: String) = Timber.d(message)
    fun i(message: String, t: Throwable? = null) = Timber.i(t, message)
    fun info(message: String) = Timber.i(message)
    fun e(message: String) = Timber.e(message)
    fun e(t: Throwable, message: String) = Timber.e(t, message)
    fun error(message: String) = Timber.e(message)
    fun error(t: Throwable, message: String) = Timber.e(t, message)
    fun logMessage(message: String) = Timber.i(message)
    fun logWarning(t: Throwable, message: String) = Timber.w(t, message)
    fun logError(t: Throwable, message: String? = null) = Timber.e(t, message)
}
