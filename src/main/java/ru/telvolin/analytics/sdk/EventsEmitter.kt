/*
 * Sends stored analytics events to the network in rounds that are driven by one emitter state
 * stream. When the combined decision flow emits true, it pushes Sending. The state collector then
 * loads up to batchSize × countRequest events and sends them as parallel batch requests. It stores
 * the outcome and emits Awaiting on success, or Retrying with a computed retry time on failure.
 * Retrying schedules a job that the next collected state cancels. The oversize state and
 * lastRetryTime carry over to the next round's batch size and retry delay.
 */
package ru.telvolin.analytics.sdk

import android.os.Process
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import ru.telvolin.analytics.sdk.emitter.model.EmitterState
import ru.telvolin.analytics.sdk.emitter.model.EventsOversizeState
import ru.telvolin.analytics.sdk.logger.Logger

internal class EventsEmitter(
    private val eventsRepository: EventDao,
    private val autoDataRepositoryCache: SettingsRepository,
    private val postCacheEnricher: EventBatchSender,
    private val sessionsWithRemovedEventsRepo: SessionEventDao,
    private val networkRepository: ApiService,
    private val configRepository: EmitterSource,
    private val dispatchers: CoroutineDispatcherProvider,
    internal val timeSource: TimeSource,
) : FlagSetter {
    /**
     * Holds the pending retry job from scheduleRetry; the state collector cancels it whenever any
     * new state arrives.
     */
    private var sendJob: Job? = null
    /**
     * Set through setFlag and starts as true; it is one of the inputs of the send decision flow.
     */
    private val timeToSendEvents = MutableStateFlow(true)
    /**
     * Read to size each round in sendPendingEvents and advanced in logSendResult from that round's
     * 413 responses.
     */
    val eventsOversizeState = MutableStateFlow<EventsOversizeState>(EventsOversizeState.Normal)
    /**
     * Replay of one lets the collector receive the Awaiting that observeEmitterState emits before
     * it starts collecting.
     */
    private val emitterStateFlow = MutableSharedFlow<EmitterState>(1, 0, BufferOverflow.SUSPEND)
    private val emitterStates = emitterStateFlow.asSharedFlow()
    /**
     * Holds the last retry delay, not a timestamp; it is passed as lastValue to jitteredDelay and
     * is null after a success.
     */
    private var lastRetryTime: Long? = null
    /**
     * distinctUntilChanged lets only a change of decision reach the collector, so repeated equal
     * decisions do not start extra rounds.
     */
    private val timeToSendFlow = SendDecisionFlow(
        listOf(
            eventsRepository.observeCount().distinctUntilChanged(),
            timeToSendEvents,
            emitterStates,
            configRepository.observeEvents(),
            networkRepository.observeState()
        ).toList().toTypedArray() as Array<Flow<Any>>,
        oversizeChecker = this
    ).distinctUntilChanged()

    /**
     * Feeds the timeToSendEvents input of the decision flow; a StateFlow ignores an emit equal to
     * its current value.
     */
    override suspend fun setFlag(value: Boolean) {
        timeToSendEvents.emit(value)
    }

    /**
     * Runs after the property initializers above, so timeToSendFlow and the state flows exist
     * before either collector starts; both launch in their own scopes and return at once.
     */
    init {
        Logger.v(tag = "EMITTER", message = "Init events emitter start")
        observeTimeToSendEvents()
        observeEmitterState()
        Logger.v(tag = "EMITTER", message = "Init events emitter complete")
    }

    suspend fun sendPendingEvents() {
        Logger.v(tag = "EMITTER", message = "[${Process.myPid()}] Send events start")
        val countEvents = eventsRepository.countEvents()
        val batchSize = EventBatchUtils.resolveBatchSize(
            oversizeState = eventsOversizeState.value,
            config = configRepository.getPayload(),
            eventsCount = countEvents
        )
        // Loads enough events for countRequest parallel requests: for example, batchSize 50 and
        // countRequest 3 select 150 events.
        val selected = batchSize * configRepository.getPayload().countRequest
        val oversizeState = eventsOversizeState.value::class.java.simpleName
        Logger.v(
            tag = "EMITTER",
            message = "Events left:$countEvents, selected:$selected, oversizeState:$oversizeState"
        )

        val events = eventsRepository.loadBatch(selected)
        // The count seen may be late (events already sent): nothing to send, and the emitter waits
        // for the next events.
        if (events.isEmpty()) {
            Logger.d(tag = "EMITTER", message = "Send events is empty")
            updateEmitterState(true)
            return
        }

        // The session records go to the enricher, and logSendResult stores them again only if the
        // event carrying them is sent.
        val sessionEvents = sessionsWithRemovedEventsRepo.loadSessionEvents()
        sendEventsWithRetry(countEvents, batchSize, events, sessionEvents)
    }

    private suspend fun sendEventsWithRetry(
        countEvents: Int,
        batchSize: Int,
        events: List<EmitterEvent>,
        sessionEvents: List<SessionWithRemovedEvent>
    ) {
        // Async blocks on the dispatcher may add results concurrently, hence the synchronized
        // lists.
        val deferredList = ArrayList<Deferred<Unit?>>()
        val successfullySendEvents = Collections.synchronizedList(ArrayList<EmitterEvent>())
        val failedEvents = Collections.synchronizedList(ArrayList<EmitterEvent>())
        val oversizeResponses = Collections.synchronizedList(ArrayList<Boolean>())
        val successResponses = Collections.synchronizedList(ArrayList<Boolean>())
        // Written from inside the async blocks; if several batches carry an id, the last one to
        // write wins.
        var eventIdWithSessionRemovedEvent: Long? = null
        val userAgent = autoDataRepositoryCache.getUserAgent()
        val res = try { withContext(dispatchers.getDispatcher()) {
            // Only the first event gets the true flag, for example index 0 of 150.
            val enrichedEvents = events.mapIndexed { index, event ->
                postCacheEnricher.sendBatch(event, countEvents, index == 0, sessionEvents)
            }
            // For example, 150 enriched events with batchSize 50 give three concurrent requests.
            enrichedEvents.chunked(batchSize).forEach { enrichedEventBatch ->
                deferredList.add(
                    async {
                        val events = ArrayList(enrichedEventBatch.map { it.event })
                        val response = networkRepository.sendEvents(
                            events.toListMessageRequest(),
                            ArrayList(events.map { it.eventId }),
                            userAgent
                        )
                        // Every response is recorded so that logSendResult can check whether all
                        // of them returned 413.
                        oversizeResponses.add(response.statusCode == 413)
                        successResponses.add(response.success)
                        if (response.success) {
                            successfullySendEvents.addAll(events)
                        } else {
                            // Failed events are stored again with attemptNumber raised by one and
                            // isSending cleared.
                            failedEvents.addAll(events.map {
                                EmitterEvent(
                                    event = it.event,
                                    eventId = it.eventId,
                                    attemptNumber = it.attemptNumber + 1,
                                    isSending = false
                                )
                            })
                        }
                        enrichedEventBatch.firstOrNull { it.eventIdWithSessionRemovedEvent != null }
                            ?.let {
                                eventIdWithSessionRemovedEvent = it.eventIdWithSessionRemovedEvent
                            }
                    }
                )
            }
        }
            // withContext returns only after its async children finish and rethrows a child's
            // failure, so this call completes at once and errors reach the catch.
            deferredList.awaitAll()
            // True only if every batch succeeded; one failed batch out of three makes the round a
            // failure and leads to Retrying.
            successResponses.all { it }
        } catch (e: Throwable) {
            Logger.v(tag = "EMITTER", message = "Send events request error:${e}")
            // Results collected before the error are still stored, so batches that already
            // succeeded are deleted.
            logSendResult(
                events = events,
                successfullySendEvents = successfullySendEvents,
                failedEvents = failedEvents,
                oversizeResponses = oversizeResponses,
                sessionEvents = sessionEvents,
                eventIdWithSessionRemovedEvent = eventIdWithSessionRemovedEvent
            )
            Logger.d(tag = "EMITTER", message = "Send events complete with res:false")
            updateEmitterState(false)
            return
        }

        logSendResult(
            events = events,
            successfullySendEvents = successfullySendEvents,
            failedEvents = failedEvents,
            oversizeResponses = oversizeResponses,
            sessionEvents = sessionEvents,
            eventIdWithSessionRemovedEvent = eventIdWithSessionRemovedEvent
        )

        Logger.d(tag = "EMITTER", message = "Send events complete with res:${res}")
        updateEmitterState(res)
    }


    /**
     * update state of events, delete send events, mark not send events as failed
     */
    suspend fun logSendResult(
        events: List<EmitterEvent>,
        successfullySendEvents: List<EmitterEvent>,
        failedEvents: List<EmitterEvent>,
        oversizeResponses: List<Boolean>,
        sessionEvents: List<SessionWithRemovedEvent>,
        eventIdWithSessionRemovedEvent: Long?
    ) {
        // all on an empty list is true, which is the case when no response was recorded.
        val nextState = EventBatchUtils.nextOversizeState(
            currentState = eventsOversizeState.value,
            isOversize = oversizeResponses.all { it }
        )
        eventsOversizeState.value = nextState
        // Sent events are deleted first, then failed ones are inserted with their raised attempt
        // numbers.
        eventsRepository.deleteEvents(ArrayList(successfullySendEvents.map { it.eventId }))
        eventsRepository.insertEvents(failedEvents)
        // Session records are inserted only when the event that carried them is among the sent
        // ones.
        if (successfullySendEvents.any { eventIdWithSessionRemovedEvent != null && it.eventId == eventIdWithSessionRemovedEvent }) {
            sessionsWithRemovedEventsRepo.insertSessionEvents(sessionEvents)
        }
        // filterNewEvents receives the loaded, sent and failed lists; what it returns is inserted
        // again and counted as lost in the log below.
        val lostEvents = EventBatchUtils.filterNewEvents(events, successfullySendEvents, failedEvents)
        JsonUtils.invokeIfNotEmpty(lostEvents) { eventsRepository.insertEvents(it) }
        Logger.v(
            tag = "EMITTER",
            message = "Send events sent/not/lost/total:${successfullySendEvents.size}/${failedEvents.size}/${lostEvents.size}/${events.size}"
        )
    }

    private fun observeTimeToSendEvents() {
        CoroutineScope(SupervisorJob() + dispatchers.getDispatcher()).launch {
            // Runs once, before the decision flow is collected.
            eventsRepository.clearEvents()
            timeToSendFlow.collect { canSend ->
                Logger.v(tag = "EMITTER", message = "Collect TimeToSendEvents:${canSend}")
                // Only true starts a round; any other value leaves the current emitter state as it
                // is.
                val nextState = when (canSend) {
                    true -> EmitterState.Sending
                    else -> null
                }
                nextState?.let { emitEmitterState(nextState) }
            }
        }
    }

    private suspend fun updateEmitterState(isSuccess: Boolean) {
        val nextState = if (isSuccess) {
            lastRetryTime = null
            Logger.v(
                tag = "EMITTER",
                message = "Update events emitter state:Awaiting"
            )
            EmitterState.Awaiting
        } else {
            val delay = EventBatchUtils.jitteredDelay(
                lastValue = lastRetryTime,
                delay = configRepository.getPayload().sendRetryTimeout,
                sendRetryTimeoutMax = configRepository.getPayload().sendRetryTimeoutMax
            )
            // The retry moment comes from combineTimestamp applied to the delay and the current
            // clock.
            val retryTimeout = EventBatchUtils.combineTimestamp(delay, timeSource.currentTimeMillis())
            // Keeping the delay lets the next consecutive failure pass it to jitteredDelay.
            lastRetryTime = delay
            Logger.v(
                tag = "EMITTER",
                message = "Update events emitter state:Retrying, time:${retryTimeout}"
            )
            EmitterState.Retrying(retryTimeout)
        }
        emitEmitterState(nextState)
    }

    private fun observeEmitterState() {
        CoroutineScope(SupervisorJob() + dispatchers.getDispatcher()).launch {
            // Emitted before collecting; the replay of one delivers it to the collect below.
            emitEmitterState(EmitterState.Awaiting)
            emitterStates.collect {
                Logger.v(
                    tag = "EMITTER",
                    message = "Collect EventsEmitterState:${it::class.java.simpleName}"
                )
                // Any new state cancels a pending retry, so a Sending from the decision flow takes
                // over from a scheduled one.
                sendJob?.cancel()
                when (it) {
                    is EmitterState.Sending -> runCatching {
                        // Runs inline, so the next state, including the one this round emits at
                        // its end, is handled only after it returns.
                        sendPendingEvents()
                    }.onFailure { error ->
                        Logger.v(tag = "EMITTER", message = "Send events error:${error}")
                    }

                    is EmitterState.Retrying -> {
                        // The job is kept in sendJob so that the next collected state can cancel
                        // it.
                        sendJob = scheduleRetry(it.sendRetryTime)
                        sendJob?.start()
                    }

                    is EmitterState.Awaiting -> {}
                }
            }
        }
    }

    /**
     * With a buffer of one and SUSPEND overflow, this can suspend while the collector has not
     * taken the buffered state.
     */
    suspend fun emitEmitterState(state: EmitterState) {
        emitterStateFlow.emit(state)
    }

    private fun scheduleRetry(time: Long): Job {
        // Runs in its own scope with a plain Job, not under the collector's coroutine, so it is
        // stopped through the returned Job.
        return CoroutineScope(Job() + dispatchers.getDispatcher()).launch {
            // wait until the retry moment, then trigger sending again
            RetryTimeoutLambda(time, this@EventsEmitter)()
        }
    }
}
