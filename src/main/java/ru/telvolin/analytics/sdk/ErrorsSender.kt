/*
 * Sends every stored error in concurrent batches and records which were sent and which must be
 * retried. Errors are loaded and enriched once, split into chunks of the configured batch size,
 * and each chunk is posted in its own async job on the given scope. Results are saved and the
 * emitter state updated only after all jobs end.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import ru.telvolin.analytics.sdk.logger.Logger

internal suspend fun ErrorsEmitter.sendErrors(scope: CoroutineScope) {
    Logger.d("EMITTER", "Send errors start")
    val sendJobs = ArrayList<Deferred<Boolean>>()
    val sentErrors = ArrayList<EmitterEvent>()
    val retryErrors = ArrayList<EmitterEvent>()
    val sendResults = ArrayList<Boolean>()
    val errorsLeftCount = errorsRepository.countEvents()
    val errors = errorsRepository.loadAllEvents()
    val userAgent = autoDataRepositoryCache.getUserAgent()
    Logger.v("EMITTER", "Errors left:$errorsLeftCount")
    val preparedErrors = errors.map { postCacheEnricher.buildBatch(it, errorsLeftCount).event }
    val batchSize = configRepository.getPayload().errorBatchSize.count
    // chunked needs a positive size; 5 errors with size 2 give batches of 2, 2 and 1.
    val errorsToSend = preparedErrors.chunked(batchSize)
    errorsToSend.map { batch ->
        sendJobs.add(
            scope.async {
                val result = networkRepository.sendEvents(batch.toListMessageRequest(), ArrayList(batch.map { it.eventId }), userAgent)
                sendResults.add(result.success)
                if (result.success) {
                    sentErrors.addAll(batch)
                } else {
                    // failed events go back with the next attempt number
                    retryErrors.addAll(batch.map { EmitterEvent(it.event, it.eventId, it.attemptNumber + 1, false) })
                }
            }
        )
    }
    var errorsSuccess = false
    try {
        sendJobs.awaitAll()
        // With no errors there are no results, and all on an empty list is true, so success is
        // reported.
        errorsSuccess = sendResults.all { it }
    } catch (e: Throwable) {
        Logger.v("EMITTER", "Send errors request error:$e")
    } finally {
        // Runs even when a job throws; errorsSuccess then stays false.
        saveSendResults(errors, sentErrors, retryErrors)
        Logger.d("EMITTER", "Send errors complete with res:$errorsSuccess")
        updateEmitterState(errorsSuccess)
    }
}
