/*
 * Drives the sending of stored error events as a small state machine. A combined boolean flow
 * built from the stored count, a flag set through setFlag, the current emitter state, config
 * events and network state moves the emitter to Sending whenever that flow turns true. A second
 * collector reacts to each state: Sending starts a fresh send coroutine, Retrying cancels any send
 * and starts a timer, and every state cancels a pending timer. updateEmitterState moves the
 * machine back to Awaiting or into Retrying, and saveSendResults updates storage after a batch.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import ru.telvolin.analytics.sdk.emitter.model.EmitterState
import ru.telvolin.analytics.sdk.logger.Logger

internal class ErrorsEmitter(
    internal val errorsRepository: EventStorage,
    internal val autoDataRepositoryCache: SettingsRepository,
    internal val postCacheEnricher: EventBatchSender,
    internal val networkRepository: ApiService,
    internal val configRepository: EmitterSource,
    private val dispatchers: CoroutineDispatcherProvider,
    internal val timeSource: TimeSource
) : FlagSetter {

    /**
     * Each job runs in its own standalone scope, so this reference is the only way to cancel the
     * running send when a new state arrives.
     */
    private var sendJob: Job? = null
    private var retryJob: Job? = null
    /**
     * Previous retry deadline from timeSource. It is passed back into the next delay calculation
     * and reset to null on Awaiting, so the next failure starts from no prior deadline.
     */
    private var retryTime: Long? = null
    private val timeToSendState = MutableStateFlow(true)
    /**
     * With a replay of one, a collector that starts late still gets the latest state. With no
     * extra buffer and SUSPEND, emit waits instead of dropping a state when a collector lags.
     */
    private val mutableStates = MutableSharedFlow<EmitterState>(1, 0, BufferOverflow.SUSPEND)
    private val states = mutableStates.asSharedFlow()
    private val shouldSend = CombinedBooleanFlow(
        errorsRepository.observeCount().distinctUntilChanged(),
        timeToSendState,
        states,
        configRepository.observeEvents(),
        networkRepository.observeState()
    ).distinctUntilChanged()

    init {
        Logger.v("EMITTER", "Init errors emitter start")

        collectShouldSend()
        startStateCollector()
        Logger.v("EMITTER", "Init errors emitter complete")
    }

    private fun launchSendErrors() =
        CoroutineScope(Job() + dispatchers.getDispatcher()).launch {
            sendErrors(this)
        }

    /**
     * Sent events are removed by id, and unsent ones are written back for a later attempt. Events
     * that are in neither list, as EventBatchUtils.filterNewEvents judges them, are deleted so
     * that they do not stay stored.
     */
    internal suspend fun saveSendResults(errors: List<EmitterEvent>, sent: List<EmitterEvent>, notSent: List<EmitterEvent>) {
        errorsRepository.deleteEvents(ArrayList(sent.map { it.eventId }))
        errorsRepository.insertEvents(notSent)

        val lost = EventBatchUtils.filterNewEvents(errors, sent, notSent)
        JsonUtils.invokeIfNotEmpty(lost) {
            errorsRepository.deleteEvents(ArrayList(it.map { lostEvent -> lostEvent.eventId }))
        }
        Logger.v("EMITTER", "Send errors sent/not/lost/total:${sent.size}/${notSent.size}/${lost.size}/${errors.size}")
    }

    private fun launchRetryTimer(delay: Long) =
        CoroutineScope(Job() + dispatchers.getDispatcher()).launch {
            ErrorRetryTimeout(delay, this@ErrorsEmitter)()
        }

    /**
     * When canSend is false, the new deadline is the current time combined with a jittered delay
     * based on the previous deadline and the configured timeout and maximum.
     */
    internal suspend fun updateEmitterState(canSend: Boolean) = if (canSend) {
        retryTime = null
        Logger.v("EMITTER", "Update errors emitter state:Awaiting")
        mutableStates.emit(EmitterState.Awaiting)
    } else {
        retryTime = EventBatchUtils.combineTimestamp(
            EventBatchUtils.jitteredDelay(
                retryTime,
                configRepository.getPayload().sendRetryTimeout,
                configRepository.getPayload().sendRetryTimeoutMax
            ), timeSource.currentTimeMillis()
        )
        Logger.v("EMITTER", "Update errors emitter state:Retrying, time:$retryTime")

        mutableStates.emit(EmitterState.Retrying(retryTime!!))
    }

    private fun collectShouldSend() {
        CoroutineScope(Job() + dispatchers.getDispatcher()).launch {
            // Stored errors left marked as sending by an earlier instance are unmarked before the
            // send trigger is watched, so they are sent again.
            errorsRepository.clearEvents()
            shouldSend.collect(TimeToSendCollector())
        }
    }

    private fun startStateCollector() {
        CoroutineScope(Job() + dispatchers.getDispatcher()).launch {
            mutableStates.emit(EmitterState.Awaiting)
            states.collect(
                ErrorsStateCollector()
            )
        }
    }

    /**
     * Feeds the external flag into shouldSend.
     */
    override suspend fun setFlag(flag: Boolean) {
        timeToSendState.emit(flag)
    }

    private inner class TimeToSendCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            handleShouldSend(value)
        }

        private suspend fun handleShouldSend(send: Boolean) {
            Logger.v("EMITTER", "Collect TimeToSendErrors:$send")
            // False is ignored. Because shouldSend drops repeated values, only a change to true
            // starts a send.
            if (send) {
                mutableStates.emit(EmitterState.Sending)
            }
        }
    }

    private inner class ErrorsStateCollector : FlowCollector<EmitterState> {
        override suspend fun emit(value: EmitterState) {
            handleState(value)
        }

        private suspend fun handleState(state: EmitterState) {
            Logger.v("EMITTER", "Collect ErrorsEmitterState:${state.javaClass.simpleName}")
            // Cancelling here on every state means Awaiting stops a pending retry, and a new
            // Retrying replaces the old timer rather than running alongside it.
            retryJob?.cancel()
            when (state) {
                is EmitterState.Sending -> {
                    // The previous send is cancelled first, so at most one send coroutine started
                    // here is active.
                    sendJob?.cancel()
                    sendJob = launchSendErrors()
                    sendJob?.start()
                }
                is EmitterState.Retrying -> {
                    sendJob?.cancel()
                    retryJob = launchRetryTimer(state.sendRetryTime)
                    retryJob?.start()
                }
                else -> {}
            }
        }

    }


}
