/*
 * Keeps track of analytics sessions: it decides when the last session has expired, closes it, and
 * creates a new one with a random id when an event needs a session. The init block starts two
 * collectors on their own IO scopes. One copies the stored config into memory, and the other
 * passes foreground changes to setForeground. getActiveSessionForEvent and setForeground share one
 * Mutex, so reading, creating and updating the last session never interleave between them. Ids of
 * newly created sessions go out on one shared flow, and the id given to every event goes out on
 * another. The expired-session sweep is started through startSessionMonitor.
 */
package ru.telvolin.analytics.sdk.session

import android.os.Process
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.telvolin.analytics.sdk.autodata.lifecycle.AppLifecycle
import ru.telvolin.analytics.sdk.core.coroutines.CoroutineDispatchers
import ru.telvolin.analytics.sdk.core.coroutines.launchLazy
import ru.telvolin.analytics.sdk.core.datetime.TimeSource
import ru.telvolin.analytics.sdk.logger.LoggerProvider
import ru.telvolin.analytics.sdk.publicapi.providers.LogTags
import ru.telvolin.analytics.sdk.session.data.model.Session

public class SessionControllerImpl(
    private val dispatchers: CoroutineDispatchers,
    private val currentTime: TimeSource,
    private val sessionRepository: SessionRepository,
    private val lifecycle: AppLifecycle,
) : SessionController {

    /**
     * Holds default values until configFlow emits a non-null config. New sessions copy their
     * timeouts from here, so a config change affects only sessions created afterwards.
     */
    private var config: SessionConfig = SessionConfig()

    /**
     * Checks every session the repository reports as active and closes each one that is past
     * either timeout.
     */
    private val monitorJob = createCoroutineScope().launchLazy {
        val activeSessions = sessionRepository.getActiveSessions()
        LoggerProvider.d(TAG, "Sessions active count:${activeSessions.size}, $activeSessions")
        activeSessions.forEach { session ->
            if (isSessionExpired(session)) {
                closeSession(session)
            }
        }
    }

    private val mutex = Mutex()
    /**
     * With no replay and no buffer, a collector that subscribes later misses earlier ids. While
     * subscribers exist, emit suspends until each of them has taken the value.
     */
    private val newSessionFlow = MutableSharedFlow<String>()
    private val sessionIdFlow: SharedFlow<String> = newSessionFlow

    /**
     * Unlike newSessionFlow, this flow carries the id for every event, including events that reuse
     * an existing session.
     */
    private val sessionEventFlow = MutableSharedFlow<String>()

    init {
        Log.d(TAG, "Session init")

        createCoroutineScope().launch {
            sessionRepository.configFlow().collect {
                LoggerProvider.d(TAG, "Session config collect db:$it, memory:$config")
                // A null from the repository leaves the in-memory config unchanged.
                if (it != null) config = it
            }
        }

        createCoroutineScope().launch {
            lifecycle.foregroundFlow().collect {
                LoggerProvider.d(TAG, "Session lifecycle collect isForeground:$it")
                setForeground(it)
            }
        }
        Log.d(TAG, "Session init complete")
    }

    public override fun startSessionMonitor() {
        monitorJob.start()
        LoggerProvider.d(TAG, "Session start active session monitor")
    }

    public override fun getSessionIds(): SharedFlow<String> = sessionIdFlow

    public override fun getSessionIdFlow(): SharedFlow<String> = sessionEventFlow

    public override fun updateSessionConfig(config: SessionConfig) {
        // The new config reaches the in-memory field only through the configFlow collector, not
        // directly from this method. For example, a backgroundTimeout of 100000 is stored as 86400
        // and a warning is logged.
        createCoroutineScope().launch {
            // Если размер BackgroundTimeout или ActiveTimeout превышает 86400 секунд, то устанавливаем 86400 и пишем WARN в лог
            if (config.backgroundTimeout >= 86400) {
                LoggerProvider.w(
                    LogTags.CONFIG,
                    "backgroundTimeout ${config.backgroundTimeout} exceeding the maximum limit 86400. BackgroundTimeout installed as 86400"
                )
            }

            if (config.activeTimeout >= 86400) {
                LoggerProvider.w(
                    LogTags.CONFIG,
                    "activeTimeout ${config.activeTimeout} exceeding the maximum limit 86400. ActiveTimeout installed as 86400"
                )
            }

            val newConfig = SessionConfig(
                backgroundTimeout = config.backgroundTimeout.coerceAtMost(86400),
                activeTimeout = config.activeTimeout.coerceAtMost(86400)
            )

            LoggerProvider.d(TAG, "Session config update:$newConfig")
            sessionRepository.saveConfig(
                newConfig
            )
        }
    }

    public override suspend fun closeAllActiveSessions() {
        val activeSessions = sessionRepository.getActiveSessions()
        activeSessions.forEach {
            closeSession(session = it)
        }
    }

    /**
     * Background events increment eventCount before the save. Foreground events are saved with
     * their current count, and then only the returned object is reset. For example, with a count
     * of 3 and foreground=true, the row keeps 3 and the caller sees 0. The emit happens after the
     * lock is released.
     */
    public override suspend fun getActiveSessionForEvent(foreground: Boolean): Session {
        val session = mutex.withLock {
            LoggerProvider.d(TAG, "[${Process.myPid()}] getActiveSessionForEvent")
            val activeSession = getOrCreateActiveSession()
            if (!foreground) activeSession.eventCount++
            activeSession.lastActiveTime = currentTime.now()
            sessionRepository.updateSession(activeSession)
            if (foreground) {
                activeSession.eventCount = 0
            }
            return@withLock activeSession
        }
        sessionEventFlow.emit(session.id)
        return session
    }

    /* Method to close the session and save it in the repo*/
    private suspend fun closeSession(session: Session) {
        // Uses copy so that the caller's object is left as it was and only isActive changes.
        val sessionClosed = session.copy(
            isActive = false
        )
        LoggerProvider.d(TAG, "Session close index:${sessionClosed.index}, id:${sessionClosed.id}")
        sessionRepository.updateSession(sessionClosed)
        LoggerProvider.d(TAG, "Session closed:$sessionClosed")
    }

    /* Метод установки активности                            */
    private suspend fun setForeground(isForeground: Boolean) {
        LoggerProvider.d(TAG, "Session set foreground:$isForeground")
        mutex.withLock {

        // An expired last session is closed here, and no foreground state is written.
        val lastSession = filterValidSession() ?: return
        // Foreground sets startTime to 0, which turns off the background-timeout check in
        // isSessionExpired. Background stamps the current time and increments backgroundCount, and
        // sequence mirrors it. For example, a count of 2 becomes 3 in both fields.
        val newSession = if (isForeground) {
            lastSession.copy(
                startTime = 0L,
                isForeground = true
            )
        } else {
            val backgroundCount = lastSession.backgroundCount + 1
            lastSession.copy(
                startTime = currentTime.now(),
                backgroundCount = backgroundCount,
                isForeground = false,
                sequence = backgroundCount
            )
        }

        sessionRepository.updateSession(newSession)
        }
    }

    /* Метод фильтрации сессий                             */
    private suspend fun filterValidSession(): Session? {
        LoggerProvider.d(TAG, "Session filter valid")
        // Only the most recent session is considered. Older active sessions are left to the
        // monitor or to closeAllActiveSessions.
        val lastSession = sessionRepository.getLastSession() ?: return null
        if (isSessionExpired(lastSession)) {
            LoggerProvider.d(TAG, "Session close invalid")
            closeSession(lastSession)
            return null
        }
        return lastSession
    }

    private suspend fun getOrCreateActiveSession(): Session {

        LoggerProvider.d(TAG, "[${Process.myPid()}] Session get or create")
        val activeSession = filterValidSession() ?: coroutineScope {
            LoggerProvider.d(TAG, "Session start new")
            // The lookup of the newest session runs concurrently while the id and timeouts are
            // prepared.
            val newestSession = async { sessionRepository.getNewestSessionForDevice() }
            // The id is a random nine-digit number followed by the current Unix time in seconds,
            // joined as text.
            val sessionId = "${(100000000..922337202).random()}${System.currentTimeMillis() / 1000}"
            val sessionBgTimeout = config.backgroundTimeout
            // The new session's totalCount is one more than that of the newest session for the
            // device, or 1 if there is none.
            val totalCount = 1 + (newestSession.await()?.totalCount ?: 0)
            val newSession = Session(
                id = sessionId,
                backgroundTimeout = sessionBgTimeout,
                totalCount = totalCount,
                isActive = true,
                activeTimeout = config.activeTimeout
            )
            sessionRepository.insertSession(newSession)

            // The index is taken from whatever getLastSession returns after the insert. If it
            // returns null, the new object keeps its default index.
            val lastSession = sessionRepository.getLastSession()
            if (lastSession != null) {
                newSession.index = lastSession.index
            }
            LoggerProvider.d(TAG, "Session new started index:${newSession.index}, id:${newSession.id}, isActive:${newSession.isActive}")

            // This runs inside the caller's mutex, so a slow subscriber holds up other session
            // operations.
            newSessionFlow.emit(newSession.id)
            return@coroutineScope newSession
        }

        return activeSession
    }

    private fun isSessionExpired(session: Session): Boolean {
        val currentTime = currentTime.now()

        // Timeouts are in seconds and are multiplied by 1000 to match the time values. For
        // example, with a backgroundTimeout of 1800 the session expires once now exceeds startTime
        // + 1,800,000. A time of 0 skips its check.
        if (session.startTime > 0 && (session.startTime + session.backgroundTimeout * 1000) < currentTime) {
            return true
        }
        if (session.lastActiveTime > 0 && (session.lastActiveTime + session.activeTimeout * 1000) < currentTime) {
            return true
        }
        return false
    }

    /**
     * Each call creates a fresh scope with its own SupervisorJob, so a failing launch does not
     * cancel the others. None of these scopes is cancelled in this class.
     */
    private fun createCoroutineScope(): CoroutineScope =
        CoroutineScope(SupervisorJob() + dispatchers.io)

    private companion object {
        // The tag is taken from the interface name, not from this implementation class.
        val TAG: String = SessionController::class.java.simpleName
    }
}
