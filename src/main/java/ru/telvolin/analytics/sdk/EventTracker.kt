/*
 * Gathers analytics events from the public track calls, authentication, crash reports, the
 * installation check and two session observers into one shared flow, where a single collector
 * enriches each event with the config payload and passes it to the emitter controller.
 * Construction launches the saving collector and both session observers; start() sets the started
 * flag once and launches the cookie matcher, the installation check and the crash report scan. The
 * collector checks the flag for each event, so events reaching it before start() has run are
 * dropped rather than saved.
 */
package ru.telvolin.analytics.sdk

import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ru.telvolin.analytics.sdk.logger.Logger
import ru.telvolin.analytics.sdk.publicapi.event.Event
import ru.telvolin.analytics.sdk.publicapi.event2.Event2

internal class EventTracker(
    private val dispatchers: CoroutineDispatcherProvider,
    private val emitterController: EventEmitterController,
    private val sessionController: WebSessionProvider,
    private val autoDataRepositoryCache: SettingsRepository,
    private val cookieMatcher: Starter,
    private val preCacheEnricher: SuspendResultConsumer,
    private val preferenceRepository: PreferenceRepository,
    private val crashesRepository: SuspendEventHandler,
    private val configRepository: EmitterSource
) : AnalyticsTracker {

    /**
     * Set only by start() and read for each event by SaveEventCollector to decide whether that
     * event is saved.
     */
    private val started: AtomicBoolean = AtomicBoolean(false)

    /**
     * With no replay and no buffer, emit suspends until the collector takes the event, and an
     * event emitted while no collector is subscribed is lost.
     */
    private val eventFlow = MutableSharedFlow<InternalEvent>()

    init {
        Log.v("TRACKER", "Init")
        startSavingEvents()
        startFingerprintCollector()
        startCrossPlatformCollector()
        Log.v("TRACKER", "Init complete")
    }

    override fun sendAuthenticationEvent(ssoState: String, vtk: String?) {
        val event = EventFactory.createAuthEvent(ssoState, vtk)
        Logger.d(TAG, "On cross-auth event state:$ssoState, $vtk")
        emitEvent(event)
    }

    override fun start() {
        // compareAndSet lets only the first call, even among concurrent ones, run the startup
        // work; every later call does nothing.
        if (started.compareAndSet(false, true)) {
            Logger.v(TAG, "Started")
            cookieMatcher.start()
            // The installation check and the crash scan run in separate coroutines, so start()
            // returns without waiting for the repositories.
            CoroutineScope(Job() + dispatchers.getDispatcher()).launch {
                sendIfEnabled()
            }
            CoroutineScope(Job() + dispatchers.getDispatcher()).launch {
                emitCrashEvents()
            }
        }
    }

    override fun track(event: Event) {
        Logger.d(TAG, "On event:$event")
        emitEvent(event.toRequest())
    }

    override fun track(eventName: String) {
        Logger.d(TAG, "On eventName:$eventName")
        emitEvent(Event2.CustomEvent(eventName).toTrackerEvent())
    }

    override fun track(eventName: String, key: String, value: Any?) {
        Logger.d(TAG, "On eventName:$eventName, key:$key, value:$value")
        emitEvent(Event2.CustomEvent(eventName, customDimensions = mapOf(key to value)).toTrackerEvent())
    }

    override fun track(eventName: String, vararg pair: Pair<String, Any?>) {
        Logger.d(TAG, "On eventName:$eventName, pairs:$pair")
        // mapOf keeps the last value for a repeated key, so track("x", "a" to 1, "a" to 2) records
        // a=2; passing no pairs gives an empty map.
        val event = Event2.CustomEvent(eventName, customDimensions = mapOf(*pair))
        emitEvent(event.toTrackerEvent())
    }

    override fun track(eventName: String, map: Map<String, Any?>) {
        Logger.d(TAG, "On eventName:$eventName, map:$map")
        emitEvent(Event2.CustomEvent(eventName, customDimensions = map).toTrackerEvent())
    }

    override fun track(event: Event2) {
        Logger.d(TAG, "On event2:$event")
        emitEvent(event.toTrackerEvent())
    }

    private suspend fun emitCrashEvents() {
        // The crash handler takes the config payload; a null result means no crash events are
        // emitted.
        val crashes = crashesRepository.handle(configRepository.getPayload())
        Logger.v(TAG, "Crashes size:${crashes?.size}")
        crashes?.let { CrashReports.toEventList(it) }?.forEach {
            Logger.d(TAG, "On crashEvent:${it}")
            eventFlow.emit(it)
        }
    }

    private suspend fun emitInstallationEvent() {
        val installationData = autoDataRepositoryCache.getInstallation()
        val event = EventFactory.createInstallEvent(installationData)
        Logger.d(TAG, "On installationEvent:$event")
        eventFlow.emit(event)
    }

    private fun startFingerprintCollector() {
        CoroutineScope(SupervisorJob() + dispatchers.getDispatcher()).launch {
            // Every value from the web session query triggers a newly built fingerprint event; the
            // value itself is only logged.
            sessionController.observeWebSessionQuery().collect {
                Logger.v(TAG, "On fingerprint for session:$it")
                emitFpTestEvent()
            }
        }
    }

    private suspend fun emitFpTestEvent() {
        val data = autoDataRepositoryCache.getFingerprint()
        val event = EventFactory.createFingerprintEvent(data)
        Logger.v(TAG, "On fpTestEvent:$event")
        eventFlow.emit(event)
    }

    private fun startCrossPlatformCollector() {
        CoroutineScope(SupervisorJob() + dispatchers.getDispatcher()).launch {
            // Each session id received becomes its own cross-platform event carrying that id.
            sessionController.observeSessionId().collect {
                Logger.v(TAG, "On cross platform:$it")
                emitCrossPlatformEvent(it)
            }
        }
    }

    private suspend fun emitCrossPlatformEvent(sessionId: String) {
        val event = EventFactory.createCrossPlatformEvent(sessionId)
        Logger.d(TAG, "On crossPlatformEvent:$event")
        eventFlow.emit(event)
    }

    private fun startSavingEvents() {
        CoroutineScope(SupervisorJob() + dispatchers.getDispatcher()).launch {
            // Every event, whatever its source, passes through this one collector in the order the
            // flow delivers it.
            eventFlow.collect(SaveEventCollector(this@EventTracker))
        }
    }

    private suspend fun saveEvent(event: InternalEvent) {
        Logger.v(TAG, "Save:$event")
        emitterController.emit(event)
    }

    /**
     * Runs once per tracker, from the first start() call only.
     */
    private suspend fun sendIfEnabled() {
        // The installation event is sent only on a new install.
        if (preferenceRepository.checkNewInstall()) {
            emitInstallationEvent()
        }
    }

    private fun emitEvent(event: InternalEvent) {
        // Each call launches its own coroutine, so the track methods return at once instead of
        // suspending until the collector takes the event.
        CoroutineScope(Job() + dispatchers.getDispatcher()).launch {
            eventFlow.emit(event)
        }
    }

    fun isStarted(): Boolean {
        return started.get()
    }

    private class SaveEventCollector(
        private val eventTracker: EventTracker
    ) : FlowCollector<InternalEvent> {
        override suspend fun emit(event: InternalEvent) {
            // When the flag is false the event is discarded, not queued, so events produced before
            // start() never reach the emitter controller.
            val isResumed = eventTracker.isStarted()
            Logger.v(TAG, "On process, isResumed:$isResumed (enrich)")
            // Events are only enriched and saved once the tracker has been started
            if (isResumed) {
                // The config payload is fetched again for every event before enrichment, and the
                // enriched result, not the original event, is saved.
                val config = eventTracker.configRepository.getPayload()
                val result = eventTracker.preCacheEnricher.handle(event, config)
                eventTracker.saveEvent(result)
            }
        }
    }

    companion object {
        private const val TAG = "TRACKER"
    }

}
