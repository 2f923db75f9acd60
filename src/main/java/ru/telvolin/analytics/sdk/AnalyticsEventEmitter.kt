package ru.telvolin.analytics.sdk

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ru.telvolin.analytics.sdk.logger.Logger

internal class AnalyticsEventEmitter(
    internal val eventEmitter: FlagSetter,
    internal val errorEmitter: FlagSetter,
    internal val commonEventsRepo: EventDao,
    internal val errorEventsRepo: EventStorage,
    internal val configRepository: EmitterSource,
    private val dispatchers: CoroutineDispatcherProvider,
    elapsedTimeSource: ElapsedRealtimeClock
) : EventEmitterController {

    internal val elapsedTimeSource: TimeSource = elapsedTimeSource

    /**
     * With no replay or buffer, emit suspends until the collector takes the event, so events are
     * handled one at a time in order. The collector subscribes within init, so no event is
     * emitted before it.
     */
    private val eventFlow = MutableSharedFlow<InternalEvent>()
    private var idleJob: Job? = null

    init {
        Log.v("EMITTER", "Init")
        collectEvents()
        Log.v("EMITTER", "Init complete")
    }

    fun collectEvents() {
        // This scope is never cancelled, and collecting a shared flow never completes, so
        // collection lasts as long as the emitter.
        CoroutineScope(SupervisorJob() + dispatchers.dispatcher).launch(start = CoroutineStart.UNDISPATCHED) {
            eventFlow.collect(EventFlowCollector(this@AnalyticsEventEmitter))
        }
    }

    internal suspend fun restartIdleJob() {
        Logger.v("EMITTER", "Restart idle job")
        // The old idle job is cancelled and joined before a new one starts, so at most one idle
        // timeout runs.
        idleJob?.apply {
            cancel()
            join()
        }
        val job = CoroutineScope(Job() + dispatchers.dispatcher).launch {
            IdleTimeoutAction(this@AnalyticsEventEmitter)()
        }
        idleJob = job
        job.start()
    }

    // Приём события во внутренний поток
    override suspend fun emit(event: InternalEvent) {
        eventFlow.emit(event)
    }
}
