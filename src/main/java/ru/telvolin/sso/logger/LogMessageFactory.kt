/*
 * Builds a LogMessage from an SSOCommonEvent by combining the event's fields, the stored local
 * account, the app package name and device data that the collector writes into a reused ExtraData
 * holder. Elapsed time comes from a shared "EVENT" timer, which calcElapsedTime starts or stops
 * depending on the event action.
 */
package ru.telvolin.sso.logger

import android.content.Context
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.data.Storage
import ru.telvolin.sso.logger.collectors.ExtraData
import ru.telvolin.sso.logger.collectors.LogCollector
import ru.telvolin.sso.metrica.CustomLogEvent
import ru.telvolin.sso.metrica.SSOCommonEvent

internal class LogMessageFactory(
    private val context: Context,
    private val storage: Storage,
    private val extraDataCollector: LogCollector
) {

    /**
     * Reused across calls, so its values always reflect the most recent collect.
     */
    private val extraData = ExtraData()

    fun createMessage(event: SSOCommonEvent): LogMessage {
        val localAccount = storage.localAccount
        // Without a stored account, userId and realm stay null and tokenType becomes an empty
        // string.
        val account = if (localAccount != null) SSOAccount(localAccount) else null

        // Must run before the LogMessage is built, because the vpn, network and device fields are
        // read from extraData afterwards.
        extraDataCollector.collect(extraData)

        // The event label prefers ssoEventLabel over eventLabel, and a CustomLogEvent never
        // touches the timer.
        return LogMessage(
            userId = account?.msisdn,
            event = event.ssoEventLabel ?: event.eventLabel,
            type = event.eventAction,
            realm = account?.realm,
            clientId = context.packageName,
            details = event.details,
            tokenType = account?.type.orEmpty(),
            deviceId = event.deviceId,
            elapsedTime = if (event is CustomLogEvent) null else calcElapsedTime(event),
            referer = event.referer,
            headers = event.headers,
            state = event.state,
            vpn = extraData.vpn,
            networkType = extraData.networkType,
            os = extraData.os,
            model = extraData.model,
            brand = extraData.brand,
            category = event.category?.category
        )
    }

    /**
     * Actions other than "confirmed" or "rejected" restart the timer and yield null, while those
     * two end it and return Tracer.end's value, so a "started" event followed by a "confirmed"
     * event measures the gap between them.
     */
    private fun calcElapsedTime(event: SSOCommonEvent): Long? {
        return when (event.eventAction) {
            "confirmed", "rejected" -> {
                Tracer.end("EVENT")
            } else -> {
                Tracer.start("EVENT")
                null
            }
        }
    }
}
