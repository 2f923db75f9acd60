/*
 * Sends one prepared batch to the endpoint from autoDataRepository. It then reports every event ID
 * in that batch as sent or failed to the common events repository, and appends the outcome to the
 * caller's results list.
 */
package ru.telvolin.analytics.sdk.emitter.controller

import kotlinx.coroutines.CoroutineScope
import ru.telvolin.analytics.sdk.network.model.EventBatch

private suspend fun CoroutineScope.sendEventBatch(
    controller: EmitterEventControllerImpl,
    batch: EventBatch,
    results: MutableList<Boolean>
): Boolean {
    val response = controller.networkRepository.sendBatch(
        batch,
        controller.autoDataRepository.getEndpoint()
    )
    val eventIds = batch.eventIds
    when (response) {
        true -> eventIds.forEach { id ->
            controller.commonEventsRepo.onSendSuccess(id)
        }

        false -> eventIds.forEach { id ->
            controller.commonEventsRepo.onSendFailure(
                id
            )
        }
    }
    return results.add(response)
}
