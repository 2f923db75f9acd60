/*
 * Keeps the current session's identity ready for crash reports and puts a CrashExceptionHandler,
 * built around this data source, in place as the process-wide default uncaught exception handler.
 * Session info is written under a coroutine mutex, while the crash config is swapped under a
 * separate monitor lock. installHandler saves the previous default handler before replacing it,
 * and uninstallHandler puts that saved handler back.
 */
package ru.telvolin.analytics.sdk.crashes.uncaughtexceptions

import android.content.Context
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.telvolin.analytics.sdk.core.datetime.TimeSource
import ru.telvolin.analytics.sdk.crashes.configs.CrashConfig
import ru.telvolin.analytics.sdk.crashes.models.CrashSessionInfo
import ru.telvolin.analytics.sdk.logger.LoggerProvider
import ru.telvolin.analytics.sdk.session.data.entities.SessionEntity

internal class UncaughtExceptionsDataSourceImpl(
    context: Context,
    private val timeSource: TimeSource
) : UncaughtExceptionsDataSource {

    private val appContext = context
    private val mutex: Mutex = Mutex()

    /**
     * Written only inside mutex.withLock in onSessionUpdate, and stays null until the first
     * update.
     */
    private var crashSessionInfo: CrashSessionInfo? = null // info about current user session
    /**
     * Set by installHandler to whatever handler was the default before it, and reset to null by
     * uninstallHandler.
     */
    private var defaultExceptionHandler: Thread.UncaughtExceptionHandler? = null // The default exception handler

    /**
     * Lock for config
     */
    private val lock = Any()
    /**
     * Starts as a default CrashConfig and is replaced only inside synchronized(lock).
     */
    private var config: CrashConfig = CrashConfig()

    companion object {
        private val TAG = UncaughtExceptionsDataSource::class.java.simpleName
    }

    /**
     * A null session does not clear crashSessionInfo: it stores a CrashSessionInfo whose sessionId
     * and sessionStartDate are both null.
     */
    override suspend fun onSessionUpdate(session: SessionEntity?) =
        mutex.withLock {
            LoggerProvider.logger.debug(TAG, "On new session id:${session?.sessionId}")
            crashSessionInfo = CrashSessionInfo(
                sessionId = session?.sessionId,
                sessionStartDate = session?.startTime?.toString()
            )
        }

    override fun installHandler() {
        // Save original default exception handler
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Set up own Exception Handler
        Thread.setDefaultUncaughtExceptionHandler(
            CrashExceptionHandler(
                uncaughtExceptionsDataSource = this
            )
        )
    }

    override fun uninstallHandler() {
        // Stop using our own Exception Handler and give control back to the original one
        Thread.setDefaultUncaughtExceptionHandler(defaultExceptionHandler)
        // Cleared so the handler that was handed back is no longer held here.
        defaultExceptionHandler = null
    }

    override fun setConfig(config: CrashConfig) {
        synchronized(lock) {
            this.config = config
        }
    }
}
