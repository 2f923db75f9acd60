/*
 * Retries events that were previously stored as failed. It fetches them from the error repository,
 * updates each one, splits them into batches of the configured size and sends all batches in
 * parallel on the IO dispatcher. Each event ID is reported to the common events repository as sent
 * or failed, and the combined outcome updates the controller's error retry state.
 */
package ru.telvolin.analytics.sdk.emitter.controller

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import ru.telvolin.analytics.sdk.emitter.model.Event
import ru.telvolin.analytics.sdk.logger.LoggerProvider

/**
 * Attempts to send cached erroneous events.
 */
private suspend fun CoroutineScope.sendErrors(
    controller: EmitterEventControllerImpl
) {
    LoggerProvider.logD(EmitterEventControllerImpl.TAG, "Emitter send errors start")
    val results = mutableListOf<Boolean>()
    var errorsList = emptyList<Event>()
    try {
        errorsList = controller.errorEventsRepo.getErrorEvents()
        // The event returned by updateErrorEvent is mutated in place, with its retryCount copied
        // into the payload's retryIndex through toInt().
        val adjusted = errorsList.map { controller.errorEventsRepo.updateErrorEvent(it, true) }.map { event ->
            event.apply {
                meta.payload.parameters.retryIndex = retryCount.toInt()
            }
        }
        // For example, 7 events with a batch size of 3 give batches of 3, 3 and 1.
        val batches = adjusted.chunked(controller.networkConfiguration.batchSettings.batchSize())
        val batchRequests = batches.map { controller.buildNetworkRequest(it) }

        // All requests start before awaitAll, so the batches are in flight at the same time.
        batchRequests.map { request ->
            async(controller.dispatchers.io()) {
                controller.networkRepository
                    .sendBatch(request, controller.autoDataRepository.getEndpoint())
                    .also { success ->
                        if (success) {
                            request.eventIds.forEach { id ->
                                controller.commonEventsRepo.onSendSuccess(id)
                            }
                        } else {
                            request.eventIds.forEach { id ->
                                controller.commonEventsRepo.onSendFailure(id)
                            }
                        }
                    }
            }
        }.awaitAll().let { results.addAll(it) }

        // all returns true on an empty list, so having no error events counts as success.
        val success = results.all { it }
        controller.updateErrorRetryState(success)
    } catch (e: CancellationException) {
        // On cancellation the fetched error events are handed back to the repository
        controller.errorEventsRepo.saveErrorEvents(errorsList)
    } finally {
        LoggerProvider.logD(EmitterEventControllerImpl.TAG, "Emitter send errors complete")
    }
}
