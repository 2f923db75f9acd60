/*
 * Builds an enriched copy of one event. Cached parameters are merged into the event's content
 * object, and the stack trace is cut to the configured length. The meta is replaced by cached meta
 * carrying the current session and the original fingerprint tests. Both cache reads start in
 * parallel with async before the session fetch, and their failures are logged and absorbed rather
 * than thrown.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import ru.telvolin.analytics.sdk.events.contract.ETypeInternal
import ru.telvolin.analytics.sdk.logger.Logger

/**
 * Enriches original event data with cached statistics
 * Enriches meta data with the current session
 * Truncates the stack trace to the configured length
 */
internal class DataEnricher(
    private val request: InternalEvent,
    private val config: Configuration,
    private val service: EnrichmentService
) {

    suspend fun enrich(
        coroutineScrope: CoroutineScope
    ): InternalEvent = with(coroutineScrope) {

        val mmEvent = request.mmEvent
        val originalData = mmEvent.contentObject
        // take keeps at most stacktraceLength entries, so 40 frames with a length of 10 leave the
        // first 10.
        val stackTrace = mmEvent.stackTrace.take(config.stacktraceLength)

        val enrichedEvent = async {
            val isErrorEvent = request.isErrorScreenEvent()
            // Internal and custom error types are also read as error data, not only error screen
            // events.
            val isErrorData = isErrorEvent ||
                    request.mmEvent.eventType == ETypeInternal.InternalError().value ||
                    request.mmEvent.eventType == ETypeInternal.CustomError().value
            service.autoDataRepositoryCache.getParameters(isErrorEvent, isErrorData)
        }
        val enrichedMeta = async {
            service.autoDataRepositoryCache.getInternalMeta(
                request.isErrorScreenEvent()
            )
        }
        val originalFingerprintTests = request.meta.appStatic.fingerprintTests
        val currentSession = service.fetchSessionIfNeeded(
            skipSession = request.isErrorScreenEvent(),
            forceRefresh = request.isLogOrInstallEvent()
        )

        // A failed parameter read leaves originalData unchanged instead of failing the event, and
        // on success putAll writes into the incoming event's own content map.
        runCatching {
            enrichedEvent.await()
        }.onFailure {
            Logger.v("TRACKER", "Enrich original data error:$it")
        }.getOrNull()?.let(originalData::putAll)

        val stackTraceEvent =
            mmEvent.copyWithStackTrace(stackTrace, originalData)

        // A default InternalMeta is used when the cached meta read fails.
        val enrichedMetaResult = runCatching {
            enrichedMeta.await()
        }.onFailure {
            Logger.v("TRACKER", "Enrich meta data error:$it")
        }.getOrNull() ?: InternalMeta()

        // A fetched session wins. Without one, for example when error screen events skip the
        // fetch, the request's own session is kept, and the fingerprint tests always come from the
        // original request.
        val enrichedMetaWithSession =
            enrichedMetaResult.copy(
                session = currentSession?.toEventEntity()
                    ?: request.meta.session,
                appStatic =
                    enrichedMetaResult.appStatic.withFingerprintTests(originalFingerprintTests)
            )

        InternalEvent(
            meta = enrichedMetaWithSession,
            mmEvent = stackTraceEvent
        )
    }
}
