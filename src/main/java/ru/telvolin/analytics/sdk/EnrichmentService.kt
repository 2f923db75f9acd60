/*
 * Runs the enrichment of each event on the provider's dispatcher by handing the request and config
 * to a new DataEnricher. The enricher calls back into this service for the settings cache and the
 * web session. When skipSession is set, no session fetch happens and null is returned.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.withContext

/**
 * Internal service for enriching SDK events with additional data
 */
internal class EnrichmentService(
    internal val dispatchers: CoroutineDispatcherProvider,
    internal val autoDataRepositoryCache: SettingsRepository,
    internal val sessionController: WebSessionProvider
) : SuspendResultConsumer {

    override suspend fun handle(
        request: InternalEvent,
        config: Configuration
    ): InternalEvent = withContext(dispatchers.dispatcher) {
        DataEnricher(
            request = request,
            config = config,
            service = this@EnrichmentService
        ).enrich(this)
    }

    /**
     * Fetches the current web session unless skipped
     */
    internal suspend fun fetchSessionIfNeeded(
        skipSession: Boolean,
        forceRefresh: Boolean
    ): Session? {
        return if (skipSession) null else sessionController.refreshWebSession(forceRefresh)
    }
}
