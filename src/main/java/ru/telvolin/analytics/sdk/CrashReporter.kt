/*
 * Installs a process-wide uncaught exception handler that writes a crash report file and then
 * passes the crash on to the handler that was installed before it. onSession and onConfigure
 * supply the current session and configuration, which set the report header and the stack trace
 * length. onStart saves the earlier handler and must run before onStop, which restores it.
 */
package ru.telvolin.analytics.sdk

import android.content.Context

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import ru.telvolin.analytics.sdk.logger.Logger

internal class CrashReporter(
    private val context: Context,
    private val clock: SystemTimeProvider
) :
    EventSenderListener {

    /**
     * Guards writes to currentSession from onSession, while config changes use the separate lock
     * object.
     */
    private val mutex = Mutex()

    private var currentSession: Session? = null
    private var previousHandler: Thread.UncaughtExceptionHandler? = null
    private val lock = Any()
    private var config: Configuration = Configuration()

    override suspend fun onSession(session: Session?) {
        mutex.withLock {
            Logger.v("CRASHES", "On new session id:${session?.sessionId}")
            currentSession = session
        }
    }

    /**
     * Puts back the handler saved by onStart and drops the saved reference.
     */
    override fun onStop() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
        previousHandler = null
    }

    override fun onConfigure(config: Configuration) {
        synchronized(lock) {
            this.config = config
        }
    }

    override fun onStart() {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler()

        // The new handler calls the saved one after dumping, so the earlier handler still sees
        // every crash.
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            dumpCrash(thread, throwable)
            previousHandler?.uncaughtException(thread, throwable)
        }

    }

    fun dumpCrash(t: Thread, e: Throwable) {
        val file = CrashReportFiles.createReportFile(context, t.id.toString(), clock.currentTimeMillis())

        Logger.v("CRASHES", "Dump crash to file:${file?.name + " begin"}")

        if (file == null) {
            return
        }

        // Before any session arrives, the companion defaults fill both header fields.
        val sessionId: String = currentSession?.sessionId ?: DEFAULT_SESSION_ID
        val sessionCount: Long = currentSession?.sessionCountForDevice ?: DEFAULT_SESSION_COUNT_FOR_DEVICE

        val header = "$MA_CR_TIMESTAMP_PREFIX${clock.currentTimeMillis()}$MA_CR_SESSION_ID_PREFIX${sessionId}$MA_CR_DEV_SESSION_COUNT_PREFIX${sessionCount}#";

        val plainText = ExceptionFormatter.formatStackTrace(
            header,
            e
        )

        // The length setting from the latest onConfigure call is passed along with the formatted
        // text.
        CrashReportFiles.writeToFile(file, plainText, config.stacktraceLength)
        Logger.v("CRASHES", "Dump crash to file complete")
    }
    companion object {
        const val DEFAULT_SESSION_COUNT_FOR_DEVICE = 0L
        const val DEFAULT_SESSION_ID = ""
        const val MA_CR_TIMESTAMP_PREFIX = "@ma_cr_ts="
        const val MA_CR_SESSION_ID_PREFIX = ";ma_cr_sid="
        const val MA_CR_DEV_SESSION_COUNT_PREFIX = ";ma_cr_dev_sc="
    }
}
