/*
 * Handles each event taken from the emitter's flow. It first restarts the idle timer. It then
 * stores the event using a limit from the config payload, sending error types to the error store
 * and everything else to the common store.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.FlowCollector
import ru.telvolin.analytics.sdk.logger.Logger

internal class EventFlowCollector(
    private val emitter: AnalyticsEventEmitter
) : FlowCollector<InternalEvent> {
    override suspend fun emit(value: InternalEvent) {
        handleEvent(value)
    }

    private suspend fun handleEvent(event: InternalEvent) {
        // This suspends until the previous idle job is cancelled and joined, so every event pushes
        // the idle timeout back before it is stored.
        emitter.restartIdleJob()
        val emitterEvent = EmitterEvent(event)
        val mmEventType: String = event.mmEvent.eventType
        Logger.d("EMITTER", "On event, type:$mmEventType")
        // For example, "sdk_error" goes to errorEventsRepo with errorsStorageLimit, while any
        // other type, including unknown ones, goes to commonEventsRepo with eventStorageLimit.
        when (mmEventType) {
            "custom_error", "sdk_error", "error" -> {
                val ttl = emitter.configRepository.getPayload().errorsStorageLimit
                emitter.errorEventsRepo.updateAttemptNumber(emitterEvent, ttl)
            }
            else -> {
                val ttl = emitter.configRepository.getPayload().eventStorageLimit
                emitter.commonEventsRepo.updateAttemptNumber(emitterEvent, ttl)
            }
        }
    }
}
