/*
 * Stamps delivery metadata onto outgoing events in place before they are sent. sendBatch, for
 * regular events, writes the attempt number, max count and event storage limit into the app meta.
 * It then adds the package name, cookie-matching id, config state and per-session deletion counts
 * to the content map, each only when present. buildBatch handles error events and adds only the
 * error storage limit. Both return the same mutated event wrapped in a result type.
 */
package ru.telvolin.analytics.sdk

import ru.telvolin.analytics.sdk.events.contract.Parameters.MA_CLIENT_PACKAGE_NAME
import ru.telvolin.analytics.sdk.events.contract.Parameters.MA_CONFIG_STATE
import ru.telvolin.analytics.sdk.events.contract.Parameters.MA_DELETED_EVENTS
import ru.telvolin.analytics.sdk.events.contract.Parameters.MA_ID
import ru.telvolin.analytics.sdk.events.contract.Parameters.MA_MC_CACHE_LIMIT

internal class AutoDataEnricher(
    private val autoDataRepositoryCache: SettingsRepository,
    private val preferenceRepository: PreferenceRepository,
    private val configRepository: EmitterSource,
) : EventBatchSender {

    override suspend fun sendBatch(
        event: EmitterEvent,
        maxEventLimit: Int,
        updateConfig: Boolean,
        eventSet: List<SessionWithRemovedEvent>
    ): RichEmitterEvent {

        val cookieMatchingMaId = preferenceRepository.getPreference().cookieMatchingMaId
        event.event.meta.appMeta.attempt = event.attemptNumber.toInt()
        event.event.meta.appMeta.maxMc = maxEventLimit
        event.event.meta.appMeta.mcCacheLimit = configRepository.getPayload().eventStorageLimit

        val ma_client_package_name = autoDataRepositoryCache.getAppId()
        if (ma_client_package_name != null) {
            event.event.mmEvent.contentObject[MA_CLIENT_PACKAGE_NAME] = ma_client_package_name
        }

        if (cookieMatchingMaId != null) {
            event.event.mmEvent.contentObject[MA_ID] = cookieMatchingMaId
        }

        // Config state is attached only when the caller passes updateConfig. The metadata is read
        // before clear runs, so the attached value is the one held before clearing.
        val configMetadata = configRepository.getMetadata()
        if (updateConfig && configMetadata != null) {
            event.event.mmEvent.contentObject[MA_CONFIG_STATE] = configMetadata
            configRepository.clear()
        }

        var deletedEventId: Long? = null
        // deletedEventId stays null unless deletion counts are attached, which tells the caller
        // which event carried them. associate keeps the last entry per session, so [(s1, 3), (s1,
        // 5)] yields {s1=5}.
        if (updateConfig && eventSet.isNotEmpty()) {
            deletedEventId = event.eventId
            // Идентификатор сессии -> количество удаленных событий
            val ma_deleted_events = eventSet.associate { it.sessionId to it.countRemoved }
            event.event.mmEvent.contentObject[MA_DELETED_EVENTS] = ma_deleted_events
        }
        return RichEmitterEvent(event, deletedEventId)
    }

    override fun buildBatch(
        event: EmitterEvent,
        maxEventLimit: Int
    ): RichEmitterError {
        event.event.meta.appMeta.attempt = event.attemptNumber.toInt()
        event.event.meta.appMeta.maxMc = maxEventLimit

        // Unlike sendBatch, the limit goes into the content map rather than the app meta, and it
        // comes from errorsStorageLimit instead of eventStorageLimit.
        val ma_mc_cache_limit = configRepository.getPayload().errorsStorageLimit
        event.event.mmEvent.contentObject[MA_MC_CACHE_LIMIT] = ma_mc_cache_limit

        return RichEmitterError(event)
    }
}
