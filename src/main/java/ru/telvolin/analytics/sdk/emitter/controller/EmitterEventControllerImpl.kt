/*
 * Buffers tracked analytics events in two repositories, one for error-type events and one for all
 * others, and sends each buffer as one serialized batch when it is ready. Readiness is a combined
 * flow of the stored count, an idle flag held false by track() until events stop arriving, the
 * retry state and the connection state. A failed send sets Retrying with a doubling backoff, and a
 * timer job started from that state change later sets Stopped, letting readiness turn true again.
 */
package ru.telvolin.analytics.sdk.emitter.controller

import android.util.Log
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.telvolin.analytics.sdk.ListMessageRequest
import ru.telvolin.analytics.sdk.autodata.AutoDataRepository
import ru.telvolin.analytics.sdk.core.coroutines.CoroutineDispatchers
import ru.telvolin.analytics.sdk.core.datetime.TimeSource
import ru.telvolin.analytics.sdk.emitter.configuration.EmitterConfiguration
import ru.telvolin.analytics.sdk.emitter.model.EmitterEvent
import ru.telvolin.analytics.sdk.emitter.repositories.CommonEventsRepository
import ru.telvolin.analytics.sdk.emitter.repositories.EmitterConfigRepository
import ru.telvolin.analytics.sdk.emitter.repositories.ErrorEventsRepository
import ru.telvolin.analytics.sdk.events.Event
import ru.telvolin.analytics.sdk.events.toProtoBuilder
import ru.telvolin.analytics.sdk.logger.Logger
import ru.telvolin.analytics.sdk.network.configuration.NetworkConfiguration
import ru.telvolin.analytics.sdk.network.model.EventBatch
import ru.telvolin.analytics.sdk.network.repository.NetworkRepository

internal class EmitterEventControllerImpl(
    private val commonEventsRepo: CommonEventsRepository,
    private val errorEventsRepo: ErrorEventsRepository,
    private val configRepository: EmitterConfigRepository,
    private val autoDataRepository: AutoDataRepository,
    private val networkRepository: NetworkRepository,
    private val dispatchers: CoroutineDispatchers,
    internal val timeSource: TimeSource
) : EmitterEventController {

    companion object {
        /**
         * Built from the EmitterEventController interface name, not this class, and shared with
         * the retry timeout functions in this package.
         */
        internal val TAG = EmitterEventController::class.java.simpleName
    }

    private var idleTimeoutJob: Job? = null
    private val idleTimeoutMutex = Mutex()
    private var commonRetryJob: Job? = null
    private var errorRetryJob: Job? = null
    /**
     * Last backoff in seconds for the common buffer; null means the next failure starts from
     * retryInitialDelay.
     */
    private var commonRetryDelay: Long? = null
    private var errorRetryDelay: Long? = null
    private var networkConfiguration = NetworkConfiguration()
    private var emitterConfiguration = EmitterConfiguration()

    /**
     * Each access builds a new scope on the emitter dispatcher, so launched coroutines share no
     * parent and are stopped only through the stored Job fields.
     */
    private val scope: CoroutineScope get() = CoroutineScope(dispatchers.emitter)

    /**
     * False while an idle wait runs after a tracked event; starts true so stored events can be
     * sent at startup.
     */
    private val networkAvailable = MutableStateFlow(true)
    private val commonEventsCount = commonEventsRepo.countFlow().distinctUntilChanged()
    private val errorEventsCount = errorEventsRepo.countFlow().distinctUntilChanged()

    /**
     * Written by updateCommonRetryState and by retryTimeoutCommonEvent; read by the send readiness
     * flow and by the timer collector.
     */
    internal val commonRetryState = MutableStateFlow<RetryState>(RetryState.Stopped)
    internal val errorRetryState = MutableStateFlow<RetryState>(RetryState.Stopped)

    /**
     * Because of the final distinctUntilChanged, a send runs only when readiness turns from false
     * to true; new events arriving while it stays true do not by themselves cause another send.
     */
    private val commonSendFlow = combine(
        listOf(
            commonEventsCount,
            networkAvailable,
            commonRetryState,
            networkRepository.connectionState()
        )
    ) { values -> isReadyToSend(values) }.distinctUntilChanged()

    private val errorSendFlow = combine(
        listOf(
            errorEventsCount,
            networkAvailable,
            errorRetryState,
            networkRepository.connectionState()
        )
    ) { values -> isReadyToSend(values) }.distinctUntilChanged()

    init {
        Log.d(TAG, "Emitter init")
        scope.launch { initEmitterConfigurationFlow() }
        scope.launch { initNetworkConfigurationFlow() }
        scope.launch { initTimeToSendErrorsMonitoring() }
        scope.launch { initTimeToSendEventsMonitoring() }
        scope.launch { initMonitoringErrorEventEmitter() }
        scope.launch { initMonitoringCommonEventEmitter() }
        Log.d(TAG, "Emitter init complete")
    }

    // Values come in the order: events count, availability flag, retry state, connection state.
    private fun isReadyToSend(values: Array<Any>): Boolean {
        val eventsCount = values[0] as Int
        val isAvailable = values[1] as Boolean
        val retryState = values[2] as RetryState
        val isConnected = values[3] as Boolean
        // Example: 3 stored events, available, Stopped and connected gives true; the same with
        // Retrying gives false, so no send is tried while a backoff timer runs.
        return eventsCount > 0 && isAvailable && retryState !is RetryState.Retrying && isConnected
    }

    private suspend fun initEmitterConfigurationFlow() {
        // Replaces the field on each emission, so later backoff and limit lookups see the latest
        // collected value.
        configRepository.emitterConfiguration().collect { emitterConfiguration = it }
    }

    private suspend fun initNetworkConfigurationFlow() {
        configRepository.networkConfiguration().collect { networkConfiguration = it }
    }

    private suspend fun initTimeToSendErrorsMonitoring() {
        // Every state change cancels the pending timer, so a Stopped from a successful send or a
        // finished timer leaves none running, and each new Retrying starts its own.
        errorRetryState.collect { state ->
            errorRetryJob?.cancel()
            if (state is RetryState.Retrying) {
                errorRetryJob = createRetryTimeoutJobErrorEvent(state.sendRetryTime)
            }
        }
    }

    private suspend fun initTimeToSendEventsMonitoring() {
        commonRetryState.collect { state ->
            commonRetryJob?.cancel()
            if (state is RetryState.Retrying) {
                commonRetryJob = createRetryTimeoutJobCommonEvent(state.sendRetryTime)
            }
        }
    }

    private suspend fun initMonitoringErrorEventEmitter() {
        errorSendFlow.collect { isReady ->
            if (isReady) {
                // The send result alone drives the retry state: true resets the backoff, false
                // schedules a retry.
                val events = errorEventsRepo.getEvents()
                updateErrorRetryState(networkRepository.send(events.toListMessageRequestProto()))
            }
        }
    }

    private suspend fun initMonitoringCommonEventEmitter() {
        commonSendFlow.collect { isReady ->
            if (isReady) {
                val events = commonEventsRepo.getEvents()
                updateCommonRetryState(networkRepository.send(events.toListMessageRequestProto()))
            }
        }
    }

    /**
     * Passes this instance so the timer can read timeSource and emit Stopped into commonRetryState
     * when the wait ends.
     */
    private fun createRetryTimeoutJobCommonEvent(sendRetryTime: Long): Job =
        scope.launch { retryTimeoutCommonEvent(sendRetryTime, this@EmitterEventControllerImpl) }

    private fun createRetryTimeoutJobErrorEvent(sendRetryTime: Long): Job =
        scope.launch { retryTimeoutErrorEvent(sendRetryTime, this@EmitterEventControllerImpl) }

    private suspend fun restartIdleTimeoutJob() {
        // The mutex serializes concurrent track calls, and cancelAndJoin lets the old job end
        // before the new one is stored, so only the last wait sets the flag back to true.
        idleTimeoutMutex.withLock {
            idleTimeoutJob?.cancelAndJoin()
            idleTimeoutJob = scope.launch { waitIdleTimeout() }.also { it.start() }
        }
    }

    private suspend fun waitIdleTimeout() {
        // A cancelled wait never reaches the line that sets true, so each new event pushes sending
        // back by a full idleTimeout, which delay reads as milliseconds.
        networkAvailable.value = false
        delay(emitterConfiguration.idleTimeout)
        networkAvailable.value = true
    }

    /**
     * Serializes all events into one ListMessageRequest and pairs the bytes with the event ids in
     * list order.
     */
    private fun List<EmitterEvent>.toListMessageRequestProto(): EventBatch {
        val requestBuilder = ListMessageRequest.newBuilder()
        for (event in this) {
            val messageBuilder = event.event.toProtoBuilder()
            requestBuilder.addMessages(messageBuilder.build())
        }
        val request = requestBuilder.build()
        Logger.d(TAG, "toListMessageRequestProto $request")
        val bytes = request.toByteArray()
        return EventBatch(bytes, map { it.id })
    }

    private suspend fun updateCommonRetryState(isSent: Boolean) {
        if (isSent) {
            commonRetryDelay = null
            commonRetryState.emit(RetryState.Stopped)
        } else {
            // Retry delay in seconds doubles on each failure, capped by the configured maximum.
            val retryDelay = min(
                commonRetryDelay?.let { it * 2 } ?: emitterConfiguration.retryInitialDelay,
                emitterConfiguration.retryMaxDelay
            )
            // Example with retryInitialDelay 5 and retryMaxDelay 60: consecutive failures give 5,
            // 10, 20, 40, 60, 60 seconds; the factor 1000 turns seconds into timeSource.now()
            // units, which the retry timer logs as milliseconds.
            val sendRetryTime = 1000 * retryDelay + timeSource.now()
            // Only a successful send clears this, so a finished timer followed by another failure
            // keeps doubling.
            commonRetryDelay = retryDelay
            commonRetryState.emit(RetryState.Retrying(sendRetryTime))
        }
    }

    private suspend fun updateErrorRetryState(isSent: Boolean) {
        if (isSent) {
            errorRetryDelay = null
            errorRetryState.emit(RetryState.Stopped)
        } else {
            // Retry delay in seconds doubles on each failure, capped by the configured maximum.
            val retryDelay = min(
                errorRetryDelay?.let { it * 2 } ?: emitterConfiguration.retryInitialDelay,
                emitterConfiguration.retryMaxDelay
            )
            // Same backoff as the common buffer but kept in errorRetryDelay, so failures in one
            // buffer do not lengthen the other's delay.
            val sendRetryTime = 1000 * retryDelay + timeSource.now()
            errorRetryDelay = retryDelay
            errorRetryState.emit(RetryState.Retrying(sendRetryTime))
        }
    }

    override fun track(event: Event) {
        scope.launch {
            // Restarting the idle wait first holds back sending of both buffers until events stop
            // arriving for idleTimeout.
            restartIdleTimeoutJob()
            val dbEvent = EmitterEvent(event, 0L, 0L, false)
            val eventType =
                dbEvent.event.eventParams.eventType
            Logger.d(TAG, "On new event, type:$eventType")
            // The three error types go to the error buffer with errorEventsLimit; any other type,
            // including an unknown one, goes to the common buffer with commonEventsLimit.
            when (eventType) {
                "sdk_error", "error", "custom_error" -> {
                    errorEventsRepo.insert(
                        dbEvent,
                        emitterConfiguration.errorEventsLimit
                    )
                }
                else -> {
                    commonEventsRepo.insert(dbEvent, emitterConfiguration.commonEventsLimit)
                }
            }
        }
    }

    override fun getEmitterConfiguration(): EmitterConfiguration = emitterConfiguration

    override fun updateNetworkConfiguration(config: NetworkConfiguration) {
        // Checked before launching so the caller gets the exception and an empty flowId is never
        // saved.
        if (config.flowId.isEmpty()) {
            throw IllegalArgumentException(
                "FlowId is not initialized. " +
                        "Please pass a not empty value to the MtsAnalyticsConfig(flowId = ...)"
            )
        }
        // Only saves; the field changes when the flow collected in init emits, so
        // getNetworkConfiguration may still return the older value right after this call.
        scope.launch {
            configRepository.saveNetworkConfiguration(config)
        }
    }

    override fun getNetworkConfiguration(): NetworkConfiguration = networkConfiguration

    override fun updateEmitterConfiguration(config: EmitterConfiguration) {
        scope.launch {
            configRepository.saveEmitterConfiguration(config)
        }
    }

    /**
     * Retrying carries the absolute time, in timeSource units, after which the timer sets the
     * state back to Stopped.
     */
    sealed interface RetryState {
        object Idle : RetryState
        object Stopped : RetryState
        data class Retrying(val sendRetryTime: Long) : RetryState
    }
}
