/*
 * Implements AnalyticsTracker as a null object. Every method returns without doing anything, so
 * callers holding it need no null checks and no event is recorded or sent.
 */
package ru.telvolin.analytics.sdk

import ru.telvolin.analytics.sdk.logger.Logger
import ru.telvolin.analytics.sdk.publicapi.event.Event
import ru.telvolin.analytics.sdk.publicapi.event2.Event2

/**
 * Trackless tracker - Null object, will not send any events
 */
internal class NoOpTracker : AnalyticsTracker {

    /**
     * This verbose log line on construction is the class's only observable effect.
     */
    init {
        Logger.v("TRACKER", "Tracker init, empty controller")
    }

    override fun start() {
        // Nothing
    }

    override fun sendAuthenticationEvent(ssoState: String, metaJson: String?) {
        // Nothing
    }

    /**
     * Arguments, including null values, are ignored without any validation.
     */
    override fun track(eventName: String, key: String, value: Any?) {
        // Nothing
    }

    override fun track(eventName: String, map: Map<String, Any?>) {
        // Nothing
    }

    override fun track(eventName: String, vararg pair: Pair<String, Any?>) {
        // Nothing
    }

    override fun track(eventName: String) {
        // Nothing
    }

    override fun track(event: Event) {
        // Nothing
    }

    override fun track(event: Event2) {
        // Nothing
    }
}
