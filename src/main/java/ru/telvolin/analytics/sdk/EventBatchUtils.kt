package ru.telvolin.analytics.sdk

import kotlin.math.abs
import kotlin.math.min
import ru.telvolin.analytics.sdk.emitter.model.EventsOversizeState
import ru.telvolin.analytics.sdk.emitter.model.BatchSize

/**
 * Side-effect-free helpers for batch sizing, timestamps, retry delays,
 * event filtering and oversize state transitions.
 */
internal object EventBatchUtils {

    /**
     * Resolves how many events should be packed into the next batch request,
     * based on the current oversize state and pending queue length.
     *
     * In the [EventsOversizeState.High] / [EventsOversizeState.Medium] states
     * the batch size is capped. In the normal state the configured forced batch
     * size is used only when the queue is longer than forceBatchSizeEventsLimit.
     */
    @JvmStatic
    fun resolveBatchSize(
        oversizeState: EventsOversizeState,
        config: Configuration,
        eventsCount: Int,
    ): Int {
        // High and Medium ignore the queue length and the configured sizes.
        return when (oversizeState) {
            is EventsOversizeState.High ->
                BatchSize.SINGLE.count

            is EventsOversizeState.Medium ->
                BatchSize.BASIC.count

            is EventsOversizeState.Normal ->
                if (eventsCount > config.forceBatchSizeEventsLimit) {
                    config.forcedBatchSize.count
                } else {
                    config.batchSize.count
                }
        }
    }

    /**
     * Combines [timeInSec] (seconds) and [timeInToday] (milliseconds) into a
     * single millisecond timestamp.
     */
    fun combineTimestamp(timeInSec: Long, timeInToday: Long): Long {
        // Example: 12 seconds and 345 milliseconds give 12345.
        return timeInSec * 1000 + timeInToday
    }

    /**
     * Computes the next retry delay using exponential back-off with jitter.
     *
     * If [lastValue] is `null` (first failure) the base [delay] is used directly,
     * capped at [sendRetryTimeoutMax].
     *
     * For subsequent failures the delay grows exponentially with a random jitter
     * component: `(0..2*prev) + 2*prev`, then also capped at [sendRetryTimeoutMax].
     *
     * @param lastValue  The previous computed delay, or `null` on the first failure.
     * @param delay      The configured base retry delay.
     */
    @JvmStatic
    fun jitteredDelay(
        lastValue: Long?,
        delay: Long,
        sendRetryTimeoutMax: Long,
    ): Long {
        // A later delay is drawn uniformly from 2*prev to 4*prev, e.g. prev 1000 gives 2000..4000,
        // then is capped. A negative previous value is taken as its absolute value. On the first
        // failure, delay 5000 with max 3000 gives 3000.
        return lastValue
            ?.let { abs(lastValue).let { prev -> (0..2 * prev).random() + 2 * prev } }
            ?.let { min(it, sendRetryTimeoutMax) }
            ?: min(delay, sendRetryTimeoutMax)
    }

    /**
     * Filters [events] to only the events that are neither in [sentWithSuccess]
     * nor in [sentWithFailure], and returns copies of them with
     * `isSending = false`.
     *
     * @param events          Events currently in storage
     * @param sentWithSuccess Events from the most recent successful send
     * @param sentWithFailure Events from the most recent failed send
     */
    fun filterNewEvents(
        events: List<EmitterEvent>,
        sentWithSuccess: List<EmitterEvent>,
        sentWithFailure: List<EmitterEvent>,
    ): ArrayList<EmitterEvent> {
        val pendingWithoutAttempts = ArrayList<EmitterEvent>()
        for (event in events) {
            // Matching is by eventId only, so other differing fields do not keep an event.
            val alreadyFailed = event.eventId in sentWithFailure.map { it.eventId }.toSet()
            val alreadySent = event.eventId in sentWithSuccess.map { it.eventId }.toSet()
            if (alreadyFailed.not() && alreadySent.not()) {
                pendingWithoutAttempts.add(event)
            }
        }
        // Output keeps the input order and each event's attemptNumber; only isSending is
        // reset. Empty input gives an empty list.
        val newEvents = ArrayList<EmitterEvent>(pendingWithoutAttempts.size)
        for (e in pendingWithoutAttempts) {
            newEvents.add(
                EmitterEvent(
                    event = e.event,
                    eventId = e.eventId,
                    attemptNumber = e.attemptNumber,
                    isSending = false
                )
            )
        }
        return newEvents
    }

    /**
     * Computes the next [EventsOversizeState] given whether an oversize
     * condition was detected.
     *
     * State machine (only escalates one step at a time):
     * ```
     * Normal ──[oversize]──► Medium ──[oversize]──► High
     *        ◄──[success]──────────────────────────────
     * ```
     */
    @JvmStatic
    fun nextOversizeState(
        currentState: EventsOversizeState,
        isOversize: Boolean,
    ): EventsOversizeState {
        return when {
            // High is the ceiling: further oversize keeps it at High.
            isOversize && currentState is EventsOversizeState.High -> currentState
            isOversize && currentState is EventsOversizeState.Medium -> EventsOversizeState.High
            isOversize && currentState is EventsOversizeState.Normal -> EventsOversizeState.Medium
            // Any non-oversize result resets straight to Normal from every state, not one step
            // down.
            isOversize.not() -> EventsOversizeState.Normal
            else -> currentState
        }
    }
}
