/*
 * Resends stored error events with freshly loaded auto data, removes or marks them failed by
 * outcome, and appends that outcome to the caller's list.
 */
package ru.telvolin.analytics.sdk.emitter.controller

import ru.telvolin.analytics.sdk.network.model.EventBatch

internal suspend fun EmitterEventControllerImpl.sendErrorBatch(
    batch: EventBatch,
    isSuccessSendBatch: MutableList<Boolean>
): Boolean {
    val autoData = autoDataRepository.load()
    val isSuccess = networkRepository.send(batch, autoData)
    val eventIds = batch.ids
    // Every id in the batch shares the one send outcome.
    if (isSuccess) {
        eventIds.forEach { errorEventsRepo.remove(it) }
    } else {
        eventIds.forEach { errorEventsRepo.markFailed(it) }
    }
    return isSuccessSendBatch.add(element = isSuccess)
}
