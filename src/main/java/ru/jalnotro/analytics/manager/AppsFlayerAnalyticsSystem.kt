/*
 * Sends a chosen set of events to AppsFlyer and skips any event whose AppsFlyer name is already in
 * the saved list of sent events. Each send launches a coroutine on the given scope. That coroutine
 * maps the event name, checks the saved list, sets the customer user id and logs the event with
 * its options. It then records the name as sent.
 */
package ru.jalnotro.analytics.manager

import app.action.AnalyticsPayload
import app.action.RawAnalyticsEvent
import android.content.Context
import com.appsflyer.AppsFlyerLib
import app.config.DeviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.jalnotro.core.domain.entity.analytics.AnalyticsFramework
import ru.jalnotro.storage.domain.usecase.analytics.GetSavedSentAfAnalyticsEventsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.analytics.SaveSentAfAnalyticsEventUseCaseImpl

internal class AppsFlayerAnalyticsSystem(
    private val context: Context,
    private val scope: CoroutineScope,
    private val getSavedSentAfAnalyticsEvents: GetSavedSentAfAnalyticsEventsUseCaseImpl,
    private val saveSentAfAnalyticsEvent: SaveSentAfAnalyticsEventUseCaseImpl
): AnalyticsSystem {

    private val appsFlyerLogger by lazy { AppsFlyerLib.getInstance() }

    private val framework = AnalyticsFramework.YANDEX

    override fun send(
        event: RawAnalyticsEvent,
        userId: String?,
        deviceInfo: DeviceInfo,
        analyticsPayload: AnalyticsPayload
    ) {
        scope.launch {
            // Unmapped events and names already recorded as sent both end in null, and that ends
            // the coroutine before anything reaches AppsFlyer.
            val eventName = mapEventName(event)?.let { convertedEventName ->
                if (getSavedSentAfAnalyticsEvents().contains(convertedEventName)) null
                else convertedEventName
            } ?: return@launch

            val appsFlyerLib = AppsFlyerLib.getInstance()
            // This is set on the shared AppsFlyer instance before the event is logged, and a null
            // userId is passed on as it is.
            appsFlyerLib.setCustomerUserId(userId)
            appsFlyerLogger.logEvent(context, eventName, event.options)

            // The name is recorded only after logEvent returns, so an exception before this line
            // leaves it unsaved and a later send can try it again.
            saveSentAfAnalyticsEvent(eventName)
        }
    }

    // Event kinds are matched by their position in the event name enum.
    private fun mapEventName(event: RawAnalyticsEvent): String? {
        // Any ordinal not listed maps to null and is never sent, and reordering the enum changes
        // which events map here.
        return when (event.name.ordinal) {
            2 -> "af_by_app_purchase"
            3 -> "af_in_app_purchase"
            4 -> "af_install_app_inside"
            23 -> "af_complete_registration"
            else -> null
        }
    }

}
