/*
 * Forwards a raw analytics event to Firebase Analytics. It first sets or clears the user identity,
 * then logs the event's options as a bundle and echoes them to AppLogger.
 */
package ru.jalnotro.analytics.manager

import app.action.AnalyticsPayload
import app.action.RawAnalyticsEvent
import androidx.core.os.bundleOf
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.config.DeviceInfo
import logging.AppLogger
import ru.jalnotro.core.domain.entity.analytics.AnalyticsFramework

class FirebaseAnalyticsSystem(
    clientIdProvider: ClientIdProviderImpl,
) : AnalyticsSystem {

    private val clientIdProvider: ClientIdProvider = clientIdProvider

    private val framework: AnalyticsFramework = AnalyticsFramework.YANDEX

    override fun send(event: RawAnalyticsEvent, userId: String?, deviceInfo: DeviceInfo, analyticsPayload: AnalyticsPayload) {
        val analytics = Firebase.analytics
        // With a user, the client id is fetched too, which blocks on its DataStore. Without one,
        // the user id is cleared so later events are not tied to a previous user.
        if (userId != null) {
            analytics.setUserId(userId)
            analytics.setUserProperty("mclientID", clientIdProvider.getClientId())
            analytics.setUserProperty("userId", userId)
        } else {
            analytics.setUserId(null)
        }
        analytics.logEvent(
            event.name.name,
            bundleOf(*event.options.toList().toTypedArray()),
        )

        AppLogger.log("FirebaseEvent: ${event.name.name}, ${event.options.keys.joinToString(transform = { it + "->" + event.options[it] }, separator = ",")}")
    }
}
