package ru.telvolin.analytics.sdk.tracker

import android.util.Log
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ru.telvolin.analytics.sdk.autodata.AutoDataRepository
import ru.telvolin.analytics.sdk.config.LibBuildConfig
import ru.telvolin.analytics.sdk.core.coroutines.CoroutineDispatchers
import ru.telvolin.analytics.sdk.crashes.CrashesRepository
import ru.telvolin.analytics.sdk.crashes.configs.CrashConfig
import ru.telvolin.analytics.sdk.emitter.controller.EmitterEventController
import ru.telvolin.analytics.sdk.events.Event
import ru.telvolin.analytics.sdk.events.EventBody
import ru.telvolin.analytics.sdk.events.EventExtras
import ru.telvolin.analytics.sdk.events.EventHeader
import ru.telvolin.analytics.sdk.events.EventSession
import ru.telvolin.analytics.sdk.logger.LoggerProvider
import ru.telvolin.analytics.sdk.publicapi.event.PublicEvent
import ru.telvolin.analytics.sdk.session.SessionController

/**
 * Base control element of logic about tracking events in ma. All requests about track events are
 * processed by this controller. Acts as facade for private logic about processing events.
 */
internal class TrackerControllerImpl(
    private val dispatchers: CoroutineDispatchers,
    private val buildConfig: LibBuildConfig,
    private val emitterEventController: EmitterEventController,
    private val sessionController: SessionController,
    private val autoDataRepository: AutoDataRepository,
    private val crashesRepository: CrashesRepository
) : TrackerController {

    /**
     * Tracker status. Processed events are passed to the emitter only after the tracker is started.
     */
    private val started = AtomicBoolean(false)

    /**
     * The primary event stream that passes through the entire event processing stack.
     */
    private val eventFlow = MutableSharedFlow<Event>()

    private val lock = Any()
    private var trackerConfig = TrackerConfig()

    private val fpTestRequired = AtomicBoolean(false)

    init {
        Log.d(TAG, "Tracker init")
        getScope().launch {
            sessionController.closeAllActiveSessions()
        }

        getScope().launch {
            sessionController.observeNewSid().collect {
                LoggerProvider.logger.log(TAG, "On new sid:$it")
                // The fingerprint event is not sent here; it is sent while the next event after
                // the new sid is processed.
                fpTestRequired.set(true)
            }
        }

        // A single collector handles events one at a time, so auto data, session data and the
        // fingerprint check for one event finish before the next event starts.
        CoroutineScope(
            Job()
                .plus(dispatchers.background)
        ).launch {
            eventFlow
                .collect {
                    emitProcessedEvent(it)
                }
        }

        getScope().launch {
            sessionController.observeCrossPlatformSid().collect {
                val crossPlatformEvent = Event(
                    header = EventHeader(
                        sid = it,
                        deviceId = "cross_platform",
                        type = "log"
                    )
                )
                LoggerProvider.logger.log(TAG, "Tracker crossPlatformEvent:$crossPlatformEvent")
                // Emitting separately keeps collection of cross-platform sids from waiting on the
                // event collector.
                getScope().launch {
                    eventFlow.emit(crossPlatformEvent)
                }
            }
        }
        // The logger is set from the initial config before any config update, so messages logged
        // from this point use it.
        updateLoggerConfig()
        applyCrashSettings()
        Log.d(TAG, "Tracker init complete")
    }

    private suspend fun addSessionData(event: Event) {
        if (event.header.type == "error") return // Crashes are processed separately.
        // Events of type "log" pass true to getSession; all other types pass false.
        val sessionInfo = sessionController.getSession(event.header.type == "log")
        event.body.session = EventSession(
            sessionInfo.number.toInt(),
            sessionInfo.end,
            sessionInfo.start,
            sessionInfo.id
        )
    }

    /**
     * Sends a "log_fp" event with the fingerprint data once after each new sid.
     */
    private suspend fun sendFingerprintTestEvent() {
        // one per sid
        if(!fpTestRequired.compareAndSet(true, false)) return
        val fingerprint = autoDataRepository.getFingerprint()
        val logEvent = Event(
            header = EventHeader(
                deviceId = "log_fp",
                type = "log"
            ),
            body = EventBody(
                extras = EventExtras(fingerprint = fingerprint)
            )
        )
        LoggerProvider.logger.log(TAG, "Tracker logEvent:$logEvent")
        // Emitting in a new coroutine is required here: this runs inside the only collector of
        // eventFlow, which has no buffer, so a direct emit would wait on itself forever.
        getScope().launch {
            eventFlow.emit(logEvent)
        }
    }

    override fun trackEvent(eventName: String, key: String, value: String) {
        LoggerProvider.logger.log(TAG, "Tracker on new event")
        processEvent(
            PublicEvent.Custom(
                eventName,
                mapOf(key to value)
            ).toEvent()
        )
    }

    /**
     * Sends a "cross_auth" event with the given SSO state.
     */
    override fun trackCrossAuthEvent(ssoState: String, sid: String?) {
        val crossAuthEvent = Event(
            header = EventHeader(
                sid = sid,
                deviceId = "cross_auth",
                type = "log",
                payload = hashMapOf(
                    "ma_auth_state" to ssoState
                )
            )
        )
        LoggerProvider.logger.log(TAG, "Tracker crossAuthEvent:$crossAuthEvent")
        getScope().launch {
            eventFlow.emit(crossAuthEvent)
        }
    }

    override fun logPublicEvent(event: PublicEvent) {
        LoggerProvider.logger.log(TAG, "Tracker on new event")
        processEvent(event.toEvent())
    }

    /**
     * Updates the configuration of the tracker, then applies its logger and crash settings.
     */
    override fun updateConfig(trackerConfig: TrackerConfig) {
        LoggerProvider.logger.log(TAG, "Tracker config update begin")
        // Only the config swap is locked. Logger and crash settings are applied after the lock is
        // released.
        synchronized(lock) {
            this.trackerConfig = trackerConfig
        }
        updateLoggerConfig()
        applyCrashSettings()
        LoggerProvider.logger.log(TAG, "Tracker config update complete")
    }

    /**
     * Applies the crash tracking settings from the current tracker configuration.
     * */
    private fun applyCrashSettings() {
        // The crash config is reset to defaults on every update, before crashes are enabled or
        // disabled.
        crashesRepository.setConfig(CrashConfig())
        if (this.trackerConfig.crashesEnabled) {
            crashesRepository.enable()
        } else {
            crashesRepository.disable()
        }
    }

    /**
     * Sets the logger in analytics Sdk to the logger from the tracker configuration.
     */
    @Synchronized
    private fun updateLoggerConfig() {
        LoggerProvider.logger = trackerConfig.logger
    }

    private fun getScope(): CoroutineScope =
        CoroutineScope(
            SupervisorJob()
                .plus(dispatchers.background)
        )

    private fun processEvent(event: Event) {
        LoggerProvider.logger.log(TAG, "processEvent:$event")
        // Each event is emitted from its own coroutine, so callers return at once, but events from
        // successive calls may reach the collector in any order.
        getScope().launch {
            eventFlow.emit(event)
        }
    }

    private suspend fun emitProcessedEvent(event: Event) {
        LoggerProvider.logger.log(TAG, "Tracker on process start:$event")
        val eventFulData = autoDataRepository.fillAutoData(event)
        addSessionData(eventFulData)

        sendFingerprintTestEvent()
        LoggerProvider.logger.log(TAG, "Tracker on process finish:$eventFulData")
        // Events are passed to the emitter only after the tracker is started.
        if (started.get()) {
            LoggerProvider.logger.log(TAG, "Track $eventFulData")
            // Events processed before start() are dropped, not queued.
            emitterEventController.track(eventFulData)
        }
    }

    /**
     * Starts the tracker. From then on, processed events are passed to the emitter.
     *
     * When this command is called, the following procedures will be executed:
     * - load data for the last saved session
     * - read crashes and send them as error events
     * */
    override fun start() {
        // compareAndSet makes repeated start() calls load the last session and read crashes only
        // once. These two jobs run concurrently, with no order between them.
        if (started.compareAndSet(false, true)) {
            LoggerProvider.logger.log(TAG, "Tracker started")
            getScope().launch {
                sessionController.loadLastSession()
            }

            getScope().launch {
                val crashes = crashesRepository.readCrashes()
                LoggerProvider.logger.log(TAG, "Tracker crashes size:${crashes?.size}")
                // A null crash list produces no events. Each crash stores its message and code in
                // the session's log and sessionStart fields, defaulting to "" and 0.
                crashes?.map {
                    // A crash without an id gets a random 32-character hex id: a UUID with its
                    // four dashes removed.
                    val id = it.id ?: UUID.randomUUID().toString().replace("-", "")
                    Event(
                        header = EventHeader(
                            id = id,
                            deviceId = "error_tracking",
                            type = "error",
                            errorName = it.errorName,
                            payload = hashMapOf("ma_cr_fn" to it.fileName)
                        ),
                        body = EventBody(
                            session = EventSession(
                                log = it.message ?:"",
                                sessionStart = it.code ?: 0
                            )
                        )
                    )
                }?.forEach {
                    LoggerProvider.logger.log(TAG, "Tracker crashEvent:$it")
                    getScope().launch {
                        eventFlow.emit(it)
                    }
                }
            }
        }
    }

    /**
     * Tag for logging
     * */
    companion object {
        /**
         * The tag uses the interface name, not the implementation class name.
         */
        private val TAG = TrackerController::class.java.simpleName
    }
}
