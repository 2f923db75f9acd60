package ru.telvolin.analytics.sdk.logger

import android.util.Log

/** The SDK's log: lines at or above [logLevel] go to [delegate] (logcat until a config sets one). */
object Logger {
    @Volatile
    var logLevel: LogLevel2 = LogLevel2.OFF

    @Volatile
    var delegate: LoggerDelegate = LoggerDelegate { level, tag, message, throwable ->
        val priority = when (level) {
            LogLevel2.ERROR -> Log.ERROR
            LogLevel2.WARNING -> Log.WARN
            LogLevel2.DEBUG -> Log.DEBUG
            else -> Log.VERBOSE
        }
        Log.println(priority, tag, if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable))
    }

    @JvmStatic
    @JvmOverloads
    fun v(tag: String, message: String, throwable: Throwable? = null) = log(LogLevel2.VERBOSE, tag, message, throwable)

    @JvmStatic
    @JvmOverloads
    fun d(tag: String, message: String, throwable: Throwable? = null) = log(LogLevel2.DEBUG, tag, message, throwable)

    @JvmStatic
    @JvmOverloads
    fun w(tag: String, message: String, throwable: Throwable? = null) = log(LogLevel2.WARNING, tag, message, throwable)

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, message: String, throwable: Throwable? = null) = log(LogLevel2.ERROR, tag, message, throwable)

    private fun log(level: LogLevel2, tag: String, message: String, throwable: Throwable?) {
        if (level != LogLevel2.OFF && logLevel != LogLevel2.OFF && level <= logLevel) {
            delegate.log(level, tag, message, throwable)
        }
    }
}
