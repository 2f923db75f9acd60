/*
 * Sends one round of stored events: it fetches batchSize.count times batchMultiplier events,
 * updates each through updateEvent, splits them into batch-sized requests sent in parallel on the
 * IO dispatcher, and passes whether every batch succeeded to updateCommonRetryState.
 */
package ru.telvolin.analytics.sdk.emitter.controller

import java.util.Collections
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import ru.telvolin.analytics.sdk.emitter.model.Event
import ru.telvolin.analytics.sdk.logger.LoggerProvider

internal suspend fun CoroutineScope.sendEvents(
    controller: EmitterEventControllerImpl
) {
    LoggerProvider.getLogger().log(EmitterEventControllerImpl.TAG, "[" + android.os.Process.myPid() + "] Emitter send events start")

    // Synchronized because the parallel sendEventBatch calls share this list across IO threads.
    val results = Collections.synchronizedList(mutableListOf<Boolean>())
    val eventsToRemove = emptyList<Event>()
    try {
        // E.g. batch count 20 and multiplier 3 request 60 events; if 45 come back, chunking gives
        // requests of 20, 20 and 5.
        val eventsToSend = controller.networkConfiguration.let {
            it.batchSize.count * it.batchMultiplier
        }.let {
            controller.commonEventsRepo.getEventsToSend(it)
        }.map {
            controller.commonEventsRepo.updateEvent(it, true)
        }
        eventsToSend
            .map { event ->
                // Copy the stored event id into the outgoing payload
                event.payload.body.header.eventId = event.id.toInt()
                event
            }
            .chunked(controller.networkConfiguration.batchSize.count)
            .map { controller.makeRequest(it) }
            .map {
                async(controller.dispatchers.IO) {
                    controller.sendEventBatch(it, results)
                }
            }.let {
                it.awaitAll()
            }
        // If no batch ran, results is empty and all returns true.
        controller.updateCommonRetryState(results.all { it })
    } catch (e: CancellationException) {
        controller.commonEventsRepo.deleteEvents(eventsToRemove)
    } finally {
        LoggerProvider.getLogger().log(EmitterEventControllerImpl.TAG, "Emitter send events complete")
    }
}
