/*
 * Keeps the current analytics session, creating a new one when none exists or the current one has
 * expired. Every change is published on a state flow, while only newly created sessions go to a
 * replaying shared flow. syncWithOptions runs for each event: under the mutex it checks or creates
 * the session, advances the per-session event index and emits. sync records foreground and
 * background transitions on an existing session and never creates one. The device-wide session
 * count is persisted through sessionDao and increases by one on each creation.
 */
package ru.telvolin.analytics.sdk

import android.os.Process

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import ru.telvolin.analytics.sdk.logger.Logger

internal class SessionManager(
    private val elapsedTimeSource: ElapsedRealtimeClock,
    private val configRepository: EmitterSource,
    private val lifecycle: FlowSource,
    private val sessionDao: SessionDao
) : SyncController {

    /**
     * Receives every emitted session, including foreground and background updates.
     */
    private val mutableSessionFlow = MutableStateFlow<Session?>(null)
    private val sessionStateFlow: StateFlow<Session?> = mutableSessionFlow.asStateFlow()

    /**
     * replay = 1 lets a late subscriber receive the latest new session. With no extra buffer and
     * DROP_LATEST, emit never suspends; a newer value is dropped while a subscriber has not yet
     * taken the buffered one.
     */
    private val sessionEvents = MutableSharedFlow<Session?>(
        replay = 1,
        extraBufferCapacity = 0,
        BufferOverflow.DROP_LATEST
    )
    private val sessionEventsFlow: SharedFlow<Session?> = sessionEvents.asSharedFlow()

    /**
     * Volatile so that readers outside the mutex see the latest value; only emitSession assigns
     * it.
     */
    @Volatile
    var currentSession: Session? = null
        private set

    private val mutex = Mutex()

    /**
     * Reads the last stored entity, or a fresh SessionEntity when there is none or the read fails,
     * then stores and returns its count plus one, so a stored 4 yields 5. A failed insert is only
     * logged, and the new number is still returned.
     */
    suspend fun nextSessionSequence(): Long {
        val lastSession =
            try {
                sessionDao.getLastSession() ?: SessionEntity()
            } catch (t: Throwable) {
                Logger.v("SESSION", "IncrementAndGet SC error:$t")
                SessionEntity()
            }

        val newIndex = lastSession.sessionCountForDevice + 1

        try {
            sessionDao.insertSession(SessionEntity.copyWithCount(lastSession, newIndex))
        } catch (t: Throwable) {
            Logger.v("SESSION", "IncrementAndGet insert error:$t")
        }
        return newIndex
    }

    /**
     * currentSession is assigned before the emits, so property readers see the session no later
     * than flow collectors. Only event = true reaches sessionEvents.
     */
    suspend fun emitSession(session: Session?, event: Boolean) {
        currentSession = session
        mutableSessionFlow.emit(session)

        if (event) {
            sessionEvents.emit(session)
        }
    }

    /**
     * forceNotEvent = true marks the session as foreground. false records the background start
     * time and raises backgroundCount by one. Nothing happens without a current session, and
     * because event is false only the state flow changes.
     */
    override suspend fun sync(forceNotEvent: Boolean) {
        mutex.withLock {
            currentSession?.let { oldSession ->
                val newSession = if (forceNotEvent) oldSession.copy(
                    isForeground = true
                )
                else oldSession.copy(
                    backgroundTimeStart = elapsedTimeSource.currentTimeMillis(),
                    backgroundCount = oldSession.backgroundCount + 1,
                    isForeground = false,
                    sessionActivationsCount = oldSession.backgroundCount + 1
                )

                emitSession(newSession, false)
            }
        }
    }

    override suspend fun syncWithOptions(forceNotEvent: Boolean, notIncrementSequenceNumber: Boolean): Session? {
        mutex.withLock {
            Logger.v(
                "SESSION",
                "[${Process.myPid()}] Get or create, forEvent:$forceNotEvent, system:$notIncrementSequenceNumber"
            )

            var session = currentSession
            val isNew: Boolean
            val updatedSession: Session

            // A missing or expired session is replaced by a new one that takes the next
            // device-wide sequence number.
            if (session == null || !isSessionValid(session)) {
                updatedSession = createSession(nextSessionSequence())
                isNew = true
            } else {
                // A foreground session clears backgroundTimeStart to 0, while a background one
                // keeps its start time.
                updatedSession = session.copy(
                    backgroundTimeStart = if (session.isForeground) 0 else session.backgroundTimeStart
                )
                isNew = false
            }

            // Only these calls restart the active time. They also raise the index, for example
            // from 2 to 3, unless notIncrementSequenceNumber is set.
            if (forceNotEvent) {
                if (!notIncrementSequenceNumber) {
                    updatedSession.eventIndexInSession += 1
                }
                updatedSession.sessionActiveTimeStart = elapsedTimeSource.currentTimeMillis()
            }

            // The emitted value is a copy taken before the reset below, so it keeps the index as
            // it stood at that point.
            if (isNew || forceNotEvent) {
                val value = updatedSession.copy()
                emitSession(value, isNew)
            }

            // The caller gets index 0 in this case, while any emitted copy keeps the earlier
            // value.
            if (notIncrementSequenceNumber) {
                updatedSession.eventIndexInSession = 0
            }

            return updatedSession
        }
    }

    override fun getSyncState(): SharedFlow<Session?> = sessionEventsFlow
    override fun getSyncFlow(): StateFlow<Session?> = sessionStateFlow

    /**
     * Timeouts and lifetime come from the configRepository payload, the foreground flag from
     * lifecycle.isActive() and the start time from the elapsed clock.
     */
    fun createSession(nextId: Long): Session {
        Logger.d("SESSION", "Create new")

        val config = configRepository.getPayload()

        val sessionId = UniqueIdGenerator.generateId()

        val appState = lifecycle.isActive()
        return Session(
            sessionId = sessionId,
            backgroundTimeout = config.backgroundTimeout,
            isForeground = appState,
            sessionCountForDevice = nextId,
            sessionActiveTimeout = config.activeTimeout,
            startTimestamp = elapsedTimeSource.currentTimeMillis(),
            lifetime = config.lifetime
        )
    }

    /**
     * Expiry is decided by TimeoutChecker against the elapsed clock's current time.
     */
    fun isSessionValid(session: Session): Boolean {
        val now = elapsedTimeSource.currentTimeMillis()

        val sessionExpired = TimeoutChecker.isExpired(session, now)

        Logger.v("SESSION", "Should close session:" + sessionExpired)


        return !sessionExpired
    }
}
